/*
 * Shows the valuations investors have given for a project: a header with the average valuation
 * above a list of investors, or an empty-state panel when there are none. Each onResume works out
 * whether the current user owns the project and reloads the data; the result goes to
 * showValuations or showEmptyState. Those methods choose which bars and buttons to show from
 * ownership, the valuation status (0 not opened, 1 opened, 2 ended) and whether the user has
 * already given a valuation. Clicks open valuation (owner), go to the submit screen, or go to the
 * screen for revising the financing amount.
 */
package com.peltario.mayiangel.activity.chat.groupinner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.ProjectValuationInvestorListAdapter;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.ValuationInvestorListBean;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.util.LogUtils;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.callback.StringCallback;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectValuationActivity extends CommonActivity {

    private Context context;
    @BindView(R.id.xl_valuation_investors)
    XListView xlValuationInvestors;
    @BindView(R.id.ll_bottom_go_to_valuation)
    LinearLayout llBottomGoToValuation;
    @BindView(R.id.ll_bottom_revise_amount)
    LinearLayout llBottomReviseAmount;
    @BindView(R.id.ll_bottom_go_to_valuation_in_empty_view)
    LinearLayout llBottomGoToValuationInEmptyView;
    @BindView(R.id.tv_tip_above)
    TextView tvTipAbove;
    @BindView(R.id.tv_tip_below)
    TextView tvTipBelow;
    @BindView(R.id.btn_open_valuation)
    Button btnOpenValuation;
    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;

    /**
     * Backing list handed to the adapter in initHeader; showValuations refills this same instance
     * in place and then notifies the adapter.
     */
    private ArrayList<ValuationInvestorListBean.DataBean.ProjectValuationDOSBean> investors;
    private LayoutInflater inflater;
    private View headerView;
    private LinearLayout valuationResultLayout;
    private LinearLayout investorListLayout;
    private TextView valuationResultText;
    private int projectValuation;
    /**
     * Set true by showEmptyState and not reset in this class, so once an empty list has been seen
     * the next submission is marked as the first investor's.
     */
    private boolean hasShownEmpty = false;
    private int projectId;
    private int ownerId;

    /**
     * These constants mirror the status values from the intent; as constant final ints they can
     * serve as switch case labels.
     */
    private final int statusClosed = 0;
    private final int statusOpen = 1;
    private final int statusEnded = 2;
    private int valuationStatus;
    private ProjectValuationInvestorListAdapter adapter;
    private boolean isOwner;
    private int avgValuation;
    /**
     * Set only to true, in showValuations, so once the user's own valuation has been found the
     * add-valuation bar stays hidden for this activity's lifetime.
     */
    boolean hasPersonalValuation = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_valuation;
    }

    @Override
    protected void initView() {
        context = this;
        inflater = LayoutInflater.from(context);
        setupTitleBar(true, "项目估值", true, false, "");
        // initHeader attaches the adapter and header to xlValuationInvestors, so the bound views
        // must exist before initView runs.
        initHeader();

        Intent intent = getIntent();
        projectValuation = intent.getIntExtra("project_valuation", 0);
        projectId = intent.getIntExtra("project_id", 0);
        ownerId = intent.getIntExtra("owner_id", 0);
        // Read once here; openValuation is the only code in this class that changes it afterward.
        valuationStatus = intent.getIntExtra("valuation_status", 0);
        // 估值打开状态，0-未开启,1-已开启,2-已经结束
        switch (valuationStatus) {
            case statusClosed:
                LogUtils.logInfo("SSS", "onResponse: 估值未开启");
                break;
            case statusOpen:
                LogUtils.logInfo("SSS", "onResponse: 估值已开启");
                break;
            case statusEnded:
                LogUtils.logInfo("SSS", "onResponse: 估值已结束");
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed before each load because showValuations and showEmptyState read isOwner to
        // choose what to show; with no "owner_id" extra, ownerId is 0.
        isOwner = PreferenceUtils.getInt(context, "user_id") == ownerId;
        loadValuations();
    }

    @Override
    @OnClick({R.id.btn_open_valuation, R.id.btn_add_valuation, R.id.btn_add_valuation2, R.id.btn_revise_amount})
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_open_valuation:
                // 开启估值
                openValuation();
                break;
            case R.id.btn_add_valuation:
            case R.id.btn_add_valuation2:
                intent.setClass(context, ProjectValuationSubmitActivity.class);
                // Marked as the first investor only when the list came back empty and valuation
                // has not been opened yet.
                if (hasShownEmpty && valuationStatus == statusClosed) {
                    intent.putExtra("first_investor", "true");
                }
                intent.putExtra("project_valuation", projectValuation);
                intent.putExtra("project_id", projectId);
                startActivity(intent);
                break;
            case R.id.btn_revise_amount:
                intent.setClass(context, ReviseFinancingAmountActivity.class);
                // avgValuation comes from the most recent showValuations call and is 0 if no
                // valuations have been shown.
                intent.putExtra("valuation_money", avgValuation);
                intent.putExtra("project_id", projectId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void initHeader() {
        // Inflated with no parent because the list view attaches it later as a header.
        headerView = inflater.inflate(R.layout.header_project_valuation_result, null);
        valuationResultLayout = headerView.findViewById(R.id.ll_valuation_result);
        investorListLayout = headerView.findViewById(R.id.ll_investor_list);
        valuationResultText = headerView.findViewById(R.id.tv_valuation_result);

        SupportMultipleScreensUtil.scale(headerView);
        investors = new ArrayList<>();
        // Pull-to-refresh and load-more are off; the list is reloaded only by onResume.
        xlValuationInvestors.setPullRefreshEnable(false);
        xlValuationInvestors.setPullLoadEnable(false);
        adapter = new ProjectValuationInvestorListAdapter(context, investors);
        xlValuationInvestors.setAdapter(adapter);

        xlValuationInvestors.addHeaderView(headerView);
    }

    private void openValuation() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", projectId);
            HttpUtils.postString().url(HttpApiUrl.url + "project/open/projectvaluation/").content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {

                        }

                        @Override
                        public void onResponse(String response, int id, int status) {
                            // Only status 200 counts as success; the local status is updated and
                            // the screen then closes.
                            if (status == 200) {
                                valuationStatus = statusOpen;
                                ToastUtils.show(context, "估值已开启");
                                finish();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadValuations() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", projectId);
            HttpUtils.postString().url(HttpApiUrl.url + "project/find/projectvaluation/").content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                    .execute(new JsonCallback<ValuationInvestorListBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            showEmptyState();
                        }

                        @Override
                        public void onResponse(ValuationInvestorListBean response, int id, int status) {
                            ValuationInvestorListBean.DataBean data = response.getData();
                            // list 判定条件
                            if (data == null) {
                                return;
                            }
                            // A missing or empty valuation list is handled the same way as a
                            // failed request.
                            if (data.getProjectValuationDOS() == null || data.getProjectValuationDOS().size() == 0) {
                                showEmptyState();
                            } else {
                                showValuations(data);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showValuations(ValuationInvestorListBean.DataBean data) {
        // The empty panel and the header sections are reset here because an earlier load may have
        // shown the empty state.
        llEmpty.setVisibility(View.GONE);
        valuationResultLayout.setVisibility(View.VISIBLE);
        investorListLayout.setVisibility(View.VISIBLE);

        if (isOwner) {
            llBottomGoToValuation.setVisibility(View.GONE);
            // The owner sees the revise-amount bar only when exactly five valuations exist; any
            // other count hides it.
            llBottomReviseAmount.setVisibility(data.getProjectValuationDOS().size() == 5 ? View.VISIBLE : View.GONE);
        } else {
            if (valuationStatus != statusEnded) {
                //如果是投资人且有估值权限，增加判断，如果已经估值过则不显示
                for (int i = 0; i < data.getProjectValuationDOS().size(); i++) {
                    // Scans for an entry whose memberId equals the stored user id; the first match
                    // ends the loop.
                    if (data.getProjectValuationDOS().get(i).getMemberId() ==
                            PreferenceUtils.getInt(context, "user_id")) {
                        hasPersonalValuation = true;
                        break;
                    }
                }
                Log.i("SSS", "existPersonalValuation: " + hasPersonalValuation);
                if (hasPersonalValuation) {
                    llBottomGoToValuation.setVisibility(View.GONE);
                } else {
                    llBottomGoToValuation.setVisibility(View.VISIBLE);
                }
            } else {
                llBottomGoToValuation.setVisibility(View.GONE);
            }
        }

        avgValuation = data.getAvgValuation();
        // An average of 0 hides the result section even though the investor list is still shown.
        if (avgValuation != 0) {
            valuationResultLayout.setVisibility(View.VISIBLE);
            valuationResultText.setText(String.valueOf(avgValuation));
        } else {
            valuationResultLayout.setVisibility(View.GONE);
        }

        List<ValuationInvestorListBean.DataBean.ProjectValuationDOSBean> peopleList = data.getProjectValuationDOS();
        if (peopleList != null && peopleList.size() != 0) {
            // The list is cleared and refilled rather than appended, so reloading on each resume
            // does not duplicate entries.
            investors.clear();
            investors.addAll(peopleList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置空数据界面
     */
    private void showEmptyState() {
        // Records that the list was empty; onClick later uses this to mark the next submission as
        // the first investor's.
        hasShownEmpty = true;
        llEmpty.setVisibility(View.VISIBLE);
        if (isOwner) {
            // 估值打开状态，0-未开启,1-已开启,2-已经结束
            switch (valuationStatus) {
                case statusClosed:
                    LogUtils.logInfo("SSS", "onResponse: 估值未开启");
                    tvTipAbove.setText("暂无估值");
                    tvTipBelow.setText("可以向群里的投资人发起项目估值,让估值更加合理~");
                    btnOpenValuation.setVisibility(View.VISIBLE);
                    break;
                case statusOpen:
                // For the owner, an ended valuation with no entries shows the same text as an
                // opened one.
                case statusEnded:
                    LogUtils.logInfo("SSS", "onResponse: 估值已开启");
                    tvTipAbove.setText("暂无估值");
                    tvTipBelow.setText("还未有投资人进行估值调查");
                    btnOpenValuation.setVisibility(View.GONE);
                    break;
            }
        } else {
            tvTipAbove.setText("暂无估值");
            tvTipBelow.setText("还未有投资人进行估值调查");
            btnOpenValuation.setVisibility(View.GONE);
            // Non-owners get the add-valuation bar inside the empty view until valuation has ended.
            llBottomGoToValuationInEmptyView.setVisibility(valuationStatus != statusEnded ? View.VISIBLE : View.GONE);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after the superclass has created the activity.
        ButterKnife.bind(this);
    }

}
