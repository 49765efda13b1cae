/*
 * Shows the investment-intention screen for one project: a header with the subscribed amount, the
 * target, the days left and a progress bar, above a pull-to-refresh list of investors. initView
 * reads its setup values from Intent extras and builds the header and the list. Each onResume and
 * each pull-down refresh posts a request for page 1 to the investor endpoint, and the response
 * fills the header and then shows either the investor list or the empty view. The responses write
 * shared fields such as isOwner, isTimeUp, investId and investMoney, and the bottom-bar logic and
 * the button handlers read them, so those handlers only have real values after a load has
 * finished. Load-more pages are appended to the same list, and a confirmed revoke request reloads
 * page 1.
 */
package com.peltario.mayiangel.activity.chat.groupinner;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.InvestmentIntentionInvestorListAdapter;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.InvestmentIntentionInvestorListBean;
import com.peltario.mayiangel.util.LogUtils;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.callback.StringCallback;
import com.peltario.mayiangel.widget.MyProgressBar;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投资意向列表界面
 */

public class InvestmentIntentionActivity extends CommonActivity implements XListView.OnXListViewListener {

    /**
     * Filled in by ButterKnife.bind in onCreate through the binding class, which also sets these
     * fields back to null in unbind.
     */
    @BindView(R.id.xl_investment_intention_list)
    XListView xlInvestmentIntentionList;
    @BindView(R.id.ll_bottom_add_investment_intention)
    LinearLayout llBottomAddInvestmentIntention;
    private Context context;
    /**
     * 投资者列表
     */
    private ArrayList<InvestmentIntentionInvestorListBean.DataBean.MemberExtDOSBean> investorList;
    private InvestmentIntentionInvestorListAdapter investorAdapter;
    /**
     * 显示在无内容时的提示
     */
    @BindView(R.id.tv_tip_above)
    TextView tvTipAbove;
    @BindView(R.id.tv_tip_below)
    TextView tvTipBelow;

    @BindView(R.id.btn_open_investment_intention)
    Button btnOpenInvestmentIntention;
    @BindView(R.id.ll_bottom_add_investment_intention_in_empty_view)
    LinearLayout llBottomAddInvestmentIntentionInEmptyView;
    private LayoutInflater inflater;
    private View headerView;
    private TextView tvCurrentInvestment;
    private TextView tvTargetInvestment;
    private MyProgressBar progressBar;
    private TextView tvSurplusTime;
    private TextView tvValuationCompleted;
    private LinearLayout llListTop;
    private LinearLayout llInvestmentProgress;
    /**
     * Stored in units of ten thousand, because initView divides the extra by 10000; for example,
     * 5,000,000 becomes 500.
     */
    private int targetInvestment;
    /**
     * 投资意向状态
     * 0 未开启
     * 1 已开启
     * 2 已结束
     */
    private int investStatus;
    private int projectId;
    private int pageNum = 1;
    /**
     * True when the stored user_id equals the owner_id extra; owners never get the bottom add or
     * revise bars in showInvestors.
     */
    private boolean isOwner;
    private int ownerId;
    private int valuationMoney = 0;
    private static InvestmentIntentionActivity instance;
    private int valuationStatus;
    /**
     * Written only when the response carries a non-empty surplus time, and set to true only for
     * the exact string "0". An empty value keeps whatever an earlier load set.
     */
    private boolean isTimeUp = false;
    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;


    int userId;
    /**
     * Held in ten-thousand units, taken from the last successful load; it is passed to the submit
     * screen as the lower bound.
     */
    private int leastInvestment;
    @BindView(R.id.ll_bottom_revise_amount)
    LinearLayout llBottomReviseAmount;
    /**
     * These are final ints with constant initialisers, which makes them compile-time constants, so
     * the switch statements can use them as case labels.
     */
    private final int statusNotStarted = 0;
    private final int statusStarted = 1;
    private final int statusEnded = 2;

    /**
     * 是否已经认购过了
     * 默认是没有认购过
     */
    boolean hasInvested = false;
    /**
     * Both values are copied from the current user's row in showInvestors. They stay 0 until such
     * a row has been seen, and the add-more and revoke actions send them.
     */
    private int investMoney;
    private int investId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_investment_intention;
    }

    @Override
    protected void initView() {
        context = this;
        instance = this;
        setupTitleBar(true, "投资意向", true, false, "");
        inflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        // Integer division truncates, so 15,000 becomes 1, and a missing extra gives 0.
        targetInvestment = intent.getIntExtra("target_investment", 0) / 10000;
        investStatus = intent.getIntExtra("investment_intention_status", 0);
        valuationStatus = intent.getIntExtra("valuation_status", 0);
        projectId = intent.getIntExtra("project_id", 0);
        ownerId = intent.getIntExtra("owner_id", 0);
        userId = PreferenceUtils.getInt(context, "user_id");
        // Every later visibility decision branches on this flag, so it must be set before any load
        // response arrives.
        isOwner = userId == ownerId;
        setupListView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    private void setupListView() {
        // The header is inflated first because addHeaderView at the end of this method attaches
        // it.
        initHeaderView();
        //禁用上拉加载更多
        xlInvestmentIntentionList.setPullLoadEnable(false);
        //启用下拉刷新
        xlInvestmentIntentionList.setPullRefreshEnable(true);
        xlInvestmentIntentionList.setXListViewListener(this);
        // This one list instance is shared with the adapter; later code only clears it or adds to
        // it, so the adapter shows the changes once notifyDataSetChanged is called.
        investorList = new ArrayList<>();
        investorAdapter = new InvestmentIntentionInvestorListAdapter(context, investorList);
        xlInvestmentIntentionList.setAdapter(investorAdapter);
        xlInvestmentIntentionList.addHeaderView(headerView);
    }

    private void initHeaderView() {
        // Inflated without a parent; the list view attaches it as a header afterwards.
        headerView = inflater.inflate(R.layout.header_investment_intention, null);
        SupportMultipleScreensUtil.scale(headerView);
        progressBar = headerView.findViewById(R.id.progressBar);
        tvCurrentInvestment = headerView.findViewById(R.id.tv_current_investment);
        tvTargetInvestment = headerView.findViewById(R.id.tv_target_investment);
        tvSurplusTime = headerView.findViewById(R.id.tv_surplus_time);
        tvValuationCompleted = headerView.findViewById(R.id.tv_valuation_completed);
        llListTop = headerView.findViewById(R.id.ll_list_top);
        llInvestmentProgress = headerView.findViewById(R.id.ll_investment_progress);
        // initView has already read investStatus from the extras at this point, but each branch
        // only logs.
        switch (investStatus) {
            case statusNotStarted:
                //投资意向未开启
                LogUtils.logInfo("SSS", "onResponse: 投资意向未开启");
                break;
            case statusStarted:
                //投资意向已开启
                LogUtils.logInfo("SSS", "onResponse: 投资意向已开启");
                break;
            case statusEnded:
                //投资意向已结束
                LogUtils.logInfo("SSS", "onResponse: 投资意向已结束");
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the front, so changes made on the submit or
        // revise screens show up here.
        loadInvestmentData();

    }

    /**
     * 按钮点击事件
     *
     * @param v
     */
    @Override
    @OnClick({R.id.btn_open_investment_intention, R.id.btn_add_investment_intention2, R.id.btn_add_investment_intention, R.id.btn_undo_investment_intention, R.id.btn_add_more_investment_intention})
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            // valuationMoney is still 0 here unless a load has succeeded.
            case R.id.btn_open_investment_intention:
                //开启投资意向
                intent.setClass(context, ReviseFinancingAmountActivity.class);
                intent.putExtra("valuation_money", valuationMoney);
                intent.putExtra("project_id", projectId);
                startActivity(intent);
                break;
            case R.id.btn_add_investment_intention:
            case R.id.btn_add_investment_intention2:
                //跳转到投资意向提交界面
                intent.setClass(context, InvestmentIntentionSubmitActivity.class);
                intent.putExtra("target_investment", targetInvestment);
                intent.putExtra("type", "first");
                intent.putExtra("project_id", projectId);
                intent.putExtra("least_investment", leastInvestment);
                startActivity(intent);
                break;
            // The dialog cannot be dismissed by tapping outside it; only the positive button calls
            // revokeInvestment.
            case R.id.btn_undo_investment_intention:
                //显示dialog

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示").setMessage("是否确定撤销认购意向？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        revokeInvestment();
                    }
                }).setNegativeButton("取消", null).create();
                builder.show().setCanceledOnTouchOutside(false);
                break;
            // Adds to an existing subscription, so it sends the investId and investMoney found for
            // this user in the last showInvestors call.
            case R.id.btn_add_more_investment_intention:
                intent.setClass(context, InvestmentIntentionSubmitActivity.class);
                intent.putExtra("type", "more");
                intent.putExtra("id", investId);
                intent.putExtra("current_invest_money", investMoney);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts {"id": investId} as JSON. A success shows a toast and reloads page 1, so the list and
     * the bottom bars reflect the removal.
     */
    private void revokeInvestment() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", investId);
            HttpUtils.postString()
                    .url(HttpApiUrl.url + "project/invest/del/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id, int status) {
                    // Status 426 gets the message that the cooling-off period is over; any other
                    // failure status gets a generic failure toast.
                    switch (status) {
                        case 426:
                            ToastUtils.show(context, "已经超过冷静期,不能撤销认购意向");
                            break;
                        default:
                            ToastUtils.show(context, "撤销认购意向失败");
                            break;
                    }
                }

                @Override
                public void onResponse(String response, int id, int status) {
                    ToastUtils.show(context, "已撤销认购意向");
                    loadInvestmentData();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示投资意向列表
     */
    private void loadInvestmentData() {

        // This request always asks for page 1 with 20 rows, whatever the pageNum field holds, and
        // each callback resets pageNum to 1 so load-more starts again from there.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("projectId", projectId);
            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", 20);
            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/find/project/investor/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new JsonCallback<InvestmentIntentionInvestorListBean>(new ResponseParser()) {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id, int status) {
                    xlInvestmentIntentionList.stopRefresh();
                    pageNum = 1;
                    // On failure the empty tip is chosen from ownership, valuation status and
                    // intention status; rows already in the list are not cleared here.
                    updateEmptyTip();
                }

                @Override
                public void onResponse(InvestmentIntentionInvestorListBean response, int id, int status) {
                    //在这里把信息显示出来,上面的进度条显示进度,以及列表显示已经筹集的投资金额
                    xlInvestmentIntentionList.stopRefresh();
                    pageNum = 1;
                    InvestmentIntentionInvestorListBean.DataBean data = response.getData();
                    // Amounts are converted to ten-thousand units with truncation; for example,
                    // 1,230,000 becomes 123.
                    int iAmountInvestments = data.getMoney() / 10000;
                    valuationMoney = data.getValuationMoney();
                    leastInvestment = data.getLeastInvestment() / 10000;
                    tvCurrentInvestment.setText("认购金额" + iAmountInvestments + "万元");


                    //设置当前融资目标
                    tvTargetInvestment.setText("目标融资金额" + targetInvestment + "万元");

                    //设置剩余天数
                    String mSurplusTime = data.getSurplusTime();
                    Log.i("SSS", "surplusTime: " + mSurplusTime);
                    if (!TextUtils.isEmpty(mSurplusTime)) {
                        tvSurplusTime.setText("剩余天数:" + mSurplusTime);
                        isTimeUp = mSurplusTime.equals("0");
                    }

                    //剩余天数为0时显示估值完成标识
                    if (isTimeUp) {
                        tvValuationCompleted.setVisibility(View.VISIBLE);
                    }

                    // Uses float math before the cast: with 123 subscribed and a target of 500,
                    // 123/500*100 = 24.6, which becomes 24. If the target is 0, the float result
                    // is Infinity, which the cast turns into Integer.MAX_VALUE, or NaN when both
                    // values are 0, which the cast turns into 0.
                    int progress = (int) (1f * iAmountInvestments / targetInvestment * 100);

                    Log.i("SSS", "当前进度: " + progress);
                    progressBar.setProgress(progress);

                    List<InvestmentIntentionInvestorListBean.DataBean.MemberExtDOSBean> memberExtDOS = data.getMemberExtDOS();
                    // A null or empty member list switches to the empty view.
                    if (memberExtDOS != null && memberExtDOS.size() != 0) {
                        showInvestors(memberExtDOS);
                    } else {
                        //如果没有数据, 显示暂无 投资意向 调查 ,空界面
                        showEmptyView();
                    }
                    // Called after either branch, because both of them change investorList.
                    investorAdapter.notifyDataSetChanged();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示出投资者列表
     *
     * @param memberExtDOS
     */
    private void showInvestors(List<InvestmentIntentionInvestorListBean.DataBean.MemberExtDOSBean> memberExtDOS) {
        // Collections.reverse changes the response list in place, so investorList and the user
        // lookup below both see the reversed order.
        llEmpty.setVisibility(View.GONE);
        investorList.clear();
        Collections.reverse(memberExtDOS);
        investorList.addAll(memberExtDOS);
        if (isOwner) {
            //如果是拥有者
            //对于拥有者来说没有底部按钮
            llBottomAddInvestmentIntention.setVisibility(View.GONE);
            llBottomReviseAmount.setVisibility(View.GONE);
        } else {
            // Non-owners get a bottom bar only while time remains. Which bar they get depends on
            // whether one of the rows is their own.
            if (!isTimeUp) {
                // Each row that does not match resets hasInvested to false, and a row whose id
                // equals userId sets it to true and stops the loop. The flag therefore ends true
                // exactly when some row belongs to the current user.
                for (int i = 0; i < memberExtDOS.size(); i++) {
                    InvestmentIntentionInvestorListBean.DataBean.MemberExtDOSBean bean = memberExtDOS.get(i);
                    if (bean.getId() == userId) {
                        //已经认购过了
                        hasInvested = true;
                        investId = bean.getInvestId();
                        investMoney = bean.getInvestMoney();
                        break;
                    } else {
                        hasInvested = false;
                    }
                }

                if (hasInvested) {
                    llBottomReviseAmount.setVisibility(View.VISIBLE);
                    llBottomAddInvestmentIntention.setVisibility(View.GONE);

                } else {
                    llBottomAddInvestmentIntention.setVisibility(View.VISIBLE);
                    llBottomReviseAmount.setVisibility(View.GONE);
                }
            } else {
                llBottomAddInvestmentIntention.setVisibility(View.GONE);
                llBottomReviseAmount.setVisibility(View.GONE);
            }
        }

        // Load-more is turned on from 5 rows upward, even though each page asks for 20.
        if (investorList.size() >= 5) {
            xlInvestmentIntentionList.setPullLoadEnable(true);
        } else {
            xlInvestmentIntentionList.setPullLoadEnable(false);
        }
    }

    /**
     * Clears the list, so the notifyDataSetChanged that follows in the caller empties the adapter.
     */
    private void showEmptyView() {
        llEmpty.setVisibility(View.VISIBLE);
        investorList.clear();
        if (isOwner) {
            //如果是拥有者是没有底部的按钮的
            tvTipAbove.setText("暂无投资意向数据");
            tvTipBelow.setText("还未有投资意向,请您耐心等待~");
        } else {
            //如果不是拥有者,显示添加原来的按钮,之前是隐藏着的
            hasInvested = false;
            llBottomReviseAmount.setVisibility(View.GONE);
            llBottomAddInvestmentIntentionInEmptyView.setVisibility(View.VISIBLE);
            tvTipAbove.setText("暂无投资意向数据");
            tvTipBelow.setText("还未有投资意向");
        }
    }

    /**
     * 加载更多的投资者
     *
     * @param pageNum
     */
    private void loadMoreInvestors(final int pageNum) {
        // The parameter shadows the field and is final so that the callbacks can compare it with
        // the field's current value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("projectId", projectId);
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", 20);
            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/find/project/investor/")
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new JsonCallback<InvestmentIntentionInvestorListBean>(new ResponseParser()) {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id, int status) {
                    xlInvestmentIntentionList.stopLoadMore();
                    // Rolls back only if nothing has changed the page since this request. For
                    // example, if page 3 fails while the field is still 3, the field returns to 2;
                    // if a refresh has reset it to 1, it is left alone.
                    if (InvestmentIntentionActivity.this.pageNum == pageNum) {
                        InvestmentIntentionActivity.this.pageNum = pageNum - 1;
                    }
                }

                @Override
                public void onResponse(InvestmentIntentionInvestorListBean response, int id, int status) {
                    xlInvestmentIntentionList.stopLoadMore();
                    List<InvestmentIntentionInvestorListBean.DataBean.MemberExtDOSBean> memberExtDOS = response.getData().getMemberExtDOS();
                    if (memberExtDOS != null && memberExtDOS.size() != 0) {
                        // New rows are appended in server order and not reversed, unlike the first
                        // page in showInvestors.
                        investorList.addAll(memberExtDOS);
                    } else {
                        ToastUtils.show(context, "没有更多了");
                    }
                    investorAdapter.notifyDataSetChanged();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        loadInvestmentData();
    }

    @Override
    public void onLoadMore() {
        // The field is increased before the request goes out, and loadMoreInvestors takes it back
        // on failure.
        pageNum += 1;
        loadMoreInvestors(pageNum);
    }

    /**
     * Called only when the first-page load fails. It shows the empty view and picks its text and
     * buttons from ownership, valuationStatus and investStatus.
     */
    private void updateEmptyTip() {
        llEmpty.setVisibility(View.VISIBLE);

        if (isOwner) {
            // Only valuation status 2 shows the button that opens the intention survey.
            switch (valuationStatus) {
                case 2:
                    tvTipAbove.setText("暂无投资意向数据");
                    tvTipBelow.setText("估值已结束,可以向投资人发起投资意向调查啦~");
                    btnOpenInvestmentIntention.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvTipAbove.setText("暂无投资意向数据");
                    tvTipBelow.setText("还未有估值,不能进行投资意向调查");
                    btnOpenInvestmentIntention.setVisibility(View.GONE);
                    break;
            }

            // This switch runs after the valuation switch, so for status 1 its text and the hidden
            // button replace whatever the first switch set.
            switch (investStatus) {
                case statusNotStarted:
                    break;
                case statusStarted:
                    btnOpenInvestmentIntention.setVisibility(View.GONE);
                    tvTipAbove.setText("暂无投资意向数据");
                    tvTipBelow.setText("还未有投资意向,请您耐心等待~");
                    break;
                case statusEnded:
                    break;
            }
        } else {
            switch (investStatus) {
                case statusNotStarted:
                    btnOpenInvestmentIntention.setVisibility(View.GONE);
                    tvTipAbove.setText("暂无投资意向数据");
                    tvTipBelow.setText("还未发起投资意向调查,请您耐心等待~");
                    break;
                case statusStarted:

                    // A non-owner with an open survey gets the header sections and the add bar
                    // back and the empty view hidden, so they can still submit.
                    llListTop.setVisibility(View.VISIBLE);
                    llBottomAddInvestmentIntention.setVisibility(View.VISIBLE);
                    llInvestmentProgress.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    break;
                case statusEnded:
                    llBottomAddInvestmentIntentionInEmptyView.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
