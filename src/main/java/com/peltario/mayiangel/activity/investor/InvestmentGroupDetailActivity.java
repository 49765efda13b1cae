/*
 * Shows one investment group, whose id comes from the launching intent. It posts that id as JSON
 * and pours the returned data into the header, the leader card, the collapsible texts and two tag
 * flows. The user type read from preferences decides which action button shows, and bindData later
 * hides both buttons when the viewer created the group. bindData also stores memberId, which the
 * chat button needs, so a chat can only open after a response has arrived. Scroll callbacks show
 * or hide the top bar, and loadDetail relies on initView having set investmentGroupId first.
 */
package com.peltario.mayiangel.activity.investor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.DateUtils;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.timqi.collapsibletextview.CollapsibleTextView;
import com.peltario.mayiangel.MyApplication;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.chat.ChatActivity;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.InvestmentGroupDetailBean;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.net.NetworkUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.image.AvatarLoadListener;
import com.peltario.mayiangel.util.image.ImageLoader;
import com.peltario.mayiangel.util.cache.UserCacheManager;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.FlowLayout;
import com.peltario.mayiangel.widget.MyScrollView;
import com.peltario.mayiangel.widget.ObservableScrollView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both scroll listener interfaces, but initView registers only slView's MyScrollView
 * callback, which is the onScrollChanged(int) overload.
 */
public class InvestmentGroupDetailActivity extends CommonActivity implements MyScrollView.OnScrollListener, ObservableScrollView.OnScrollListener {

    @BindView(R.id.iv_investment_group_detail_background)
    ImageView ivInvestmentGroupDetailBackground;
    @BindView(R.id.tv_investment_group_name)
    TextView tvInvestmentGroupName;
    @BindView(R.id.tv_investment_group_introduction)
    CollapsibleTextView tvInvestmentGroupIntroduction;
    @BindView(R.id.fl_investment_direction_tags)
    FlowLayout flInvestmentDirectionTags;
    @BindView(R.id.ll_investment_direction)
    LinearLayout llInvestmentDirection;
    @BindView(R.id.fl_investment_case_tags)
    FlowLayout flInvestmentCaseTags;
    @BindView(R.id.ll_investment_case)
    LinearLayout llInvestmentCase;
    @BindView(R.id.iv_leader_icon)
    ImageView ivLeaderIcon;
    @BindView(R.id.tv_leader_name)
    TextView tvLeaderName;
    @BindView(R.id.tv_leader_position)
    TextView tvLeaderPosition;
    @BindView(R.id.tv_leader_company)
    TextView tvLeaderCompany;
    @BindView(R.id.tv_investment_group_activity)
    CollapsibleTextView tvInvestmentGroupActivity;
    @BindView(R.id.tv_investment_group_notice)
    CollapsibleTextView tvInvestmentGroupNotice;
    @BindView(R.id.btn_above)
    Button btnAbove;
    @BindView(R.id.btn_below)
    Button btnBelow;
    @BindView(R.id.sl_view)
    MyScrollView slView;
    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @BindView(R.id.tv_investment_group_location)
    TextView tvInvestmentGroupLocation;
    @BindView(R.id.tv_investment_group_build_time)
    TextView tvInvestmentGroupBuildTime;
    @BindView(R.id.tv_investment_group_number_sum)
    TextView tvInvestmentGroupNumberSum;
    @BindView(R.id.ll_project_go_back)
    LinearLayout llProjectGoBack;
    @BindView(R.id.public_title)
    TextView publicTitle;

    private Context context;

    /**
     * Holds -1 when the intent carries no "investment_group_id" extra, and loadDetail then sends
     * no request.
     */
    private int investmentGroupId;
    /**
     * Stays 0 until bindData runs, and onClick treats 0 as "detail not loaded yet".
     */
    private int memberId;//创建者id
    private String investorGroupName;//投资团名称
    private String leaderName;//负责人姓名

    /**
     * Any value other than 1 or 2 hides both action buttons in initData.
     */
    private int userType;//1投资人，2创业者

    // 状态栏是否显示的标识
    private boolean topBarVisible = true;
    /**
     * The last y seen by onScrollChanged(int). It starts at 0 and is compared with each new
     * position to find the scroll direction.
     */
    int scrollY;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_investment_group_detail;
    }

    @Override
    protected void initView() {
        this.context = this;
        setupTitleBar(true, "", true, false, "");
        slView.setOnScrollListener(this);
        // The default of -1 acts as the "no group" sentinel that loadDetail checks.
        investmentGroupId = getIntent().getIntExtra("investment_group_id", -1);
    }

    @Override
    protected void initData() {
        // The request is asynchronous, so the visibility set below applies at once and bindData
        // may override it when the response arrives.
        loadDetail();
        userType = PreferenceUtils.getInt(context, "user_type");
        if (userType == 1) { //投资人
            btnAbove.setVisibility(View.GONE);
            btnBelow.setVisibility(View.VISIBLE);
        } else if (userType == 2) { //创业者
            btnAbove.setVisibility(View.VISIBLE);
            btnBelow.setVisibility(View.GONE);
        } else {
            btnAbove.setVisibility(View.GONE);
            btnBelow.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.ll_project_go_back, R.id.btn_above, R.id.btn_below})
    public void onClick(View view) {
        // The base class handling runs first, then this switch handles the three bound ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_project_go_back:
                finish();
                break;
            case R.id.btn_above:
                ToastUtils.show(context, "申请融资功能还在开发中，敬请期待~");
                break;
            case R.id.btn_below:
                if (PreferenceUtils.getBoolean(context, "investor_Status")) { //投资人认证通过
                    // A tap before the detail response arrives does nothing, because memberId is
                    // still 0.
                    if (memberId != 0) { // 详情返回后才有创建者id
                        openChat(memberId);
                    }
                } else { //投资人未认证
                    MyApplication.getInstance().showAuthenticateDialog(context, "仅认证投资人才可聊天");
                }
                break;
            default:
                break;
        }
    }


    /**
     * 打开聊天页面
     */
    private void openChat(int userId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(context, ChatActivity.class);
        bundle.putInt("chatType", 1);
        // The chat id is the prefix plus the numeric id, e.g. memberId 42 gives "mayiangel_42".
        // This is the same key bindData passes to UserCacheManager.save with the leader's name and
        // avatar.
        bundle.putString("userId", "mayiangel_" + userId);// 创建者的即时通信Id
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 加载详情
     */
    private void loadDetail() {
        // With no group id the screen stays unfilled and no error is shown.
        if (investmentGroupId != -1) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The request body is a single field, e.g. {"id":7}.
                jsonObject.put("id", investmentGroupId);
                HttpUtils
                        .post()
                        .url(HttpApiUrl.url + "investorgroup/find/id/")
                        .content(jsonObject.toString())
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new JsonCallback<InvestmentGroupDetailBean>(new ResponseParser()) {

                            @Override
                            public void onError(Call call, Exception e, int id, int status) {
                                // Network availability picks the message: the server-error text
                                // when a connection exists, otherwise the no-network text.
                                if (NetworkUtils.isNetworkAvailable(context)) {
                                    ToastUtils.show(context, getResources().getString(R.string.server_error));
                                } else {
                                    ToastUtils.show(context, getResources().getString(R.string.no_network));
                                }
                            }

                            @Override
                            public void onResponse(InvestmentGroupDetailBean bean, int id, int status) {
                                // A response whose data is null is ignored, so the views keep
                                // their layout defaults and memberId stays 0.
                                if (bean.getData() != null) {
                                    bindData(bean.getData());
                                }
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void bindData(InvestmentGroupDetailBean.DataBean bean) {
        memberId = bean.getMemberId();
        int currentUserId = PreferenceUtils.getInt(context, "user_id");
        // A creator viewing their own group sees neither button, which overrides the choice made
        // in initData.
        if (currentUserId == memberId) {
            btnAbove.setVisibility(View.GONE);
            btnBelow.setVisibility(View.GONE);
        }


        investorGroupName = bean.getInvestorGroupName();
        publicTitle.setText(investorGroupName);
        tvInvestmentGroupName.setText(investorGroupName);

        tvInvestmentGroupLocation.setText(bean.getInvestorGroupLocaleObject().getCityFirstName()); //拿到市


        tvInvestmentGroupBuildTime.setText(DateUtils.getDateCustomStr(bean.getInvestorGroupBuildTime()));
        // The count gets a 人 suffix, e.g. 12 becomes "12人".
        tvInvestmentGroupNumberSum.setText(String.valueOf(bean.getMemberCount()) + "人");

        leaderName = bean.getLeaderName(); //投资团负责人

        tvLeaderName.setText(leaderName);
        tvLeaderCompany.setText(bean.getLeaderCompany());
        tvLeaderPosition.setText(bean.getLeaderPosition());
        // The avatar URL is a fixed host prefix plus the leader's image path. The default avatar
        // drawable is used as the placeholder.
        ImageLoader.getInstance().load(this, "http://cdn.example/" + bean.getLeaderImage(), ivLeaderIcon, R.drawable.ease_default_avatar, new AvatarLoadListener(context));


        tvInvestmentGroupIntroduction.setFullString(bean.getInvestorGroupIntroduce());

        tvInvestmentGroupActivity.setFullString(bean.getInvestorGroupActivity());
        tvInvestmentGroupNotice.setFullString(bean.getInvestorGroupNotice());

        // Each call appends views to the flow layouts, so the tags show once per successful
        // response.
        addDirectionTags(bean.getInvestorGroupDirection());
        addCaseTags(bean.getInvestorGroupCase());

        // Caches the leader's name and avatar under the creator's chat id, the same key that
        // openChat sends.
        UserCacheManager.save("mayiangel_" + memberId, leaderName, "http://cdn.example/" + bean.getLeaderImage());


    }

    private void addCaseTags(String investorGroupCase) {
        if (!TextUtils.isEmpty(investorGroupCase)) {
            llInvestmentCase.setVisibility(View.VISIBLE);
            // The character class splits on ';', '|' or ','. For example "AI;医疗,教育" gives three
            // tags. Trailing empty pieces are dropped by split, but a doubled separator still
            // yields an empty tag.
            final String[] tags = investorGroupCase.split("[;|,]"); // 按分号、竖线或逗号拆分
            for (int i = 0; i < tags.length; i++) {
                // A final copy of i so the click listener can read the tag text for its own
                // position.
                final int index = i;
                // Inflated with no parent and then added to the flow layout below, one view per
                // tag.
                View tagView = LayoutInflater.from(context).inflate(R.layout.layout_project_tag, null);
                SupportMultipleScreensUtil.scale(tagView);
                TextView tvTagsName = tagView.findViewById(R.id.tv_tags_name);
                tvTagsName.setText(tags[i]);
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show(context, tags[index]);
                    }
                });
                flInvestmentCaseTags.addView(tagView);
            }
        } else {
            // An empty or null case string hides the whole case section.
            llInvestmentCase.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors addCaseTags, but fills the direction flow and toggles the direction section.
     */
    private void addDirectionTags(String investorGroupDirection) {
        if (!TextUtils.isEmpty(investorGroupDirection)) {
            llInvestmentDirection.setVisibility(View.VISIBLE);
            final String[] tags = investorGroupDirection.split("[;|,]"); // 按分号、竖线或逗号拆分
            for (int i = 0; i < tags.length; i++) {
                final int index = i;
                View tagView = LayoutInflater.from(context).inflate(R.layout.layout_project_tag, null);
                SupportMultipleScreensUtil.scale(tagView);
                TextView tvTagsName = tagView.findViewById(R.id.tv_tags_name);
                tvTagsName.setText(tags[i]);
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show(context, tags[index]);
                    }
                });
                flInvestmentDirectionTags.addView(tagView);
            }
        } else {
            llInvestmentDirection.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after the base onCreate has run.
        ButterKnife.bind(this);
    }


    /**
     * 滚动监听
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Motion counts as upward when y grows, and only jumps of more than 20 px act. The bar
        // slides in from 150 px below to its place over 200 ms, and setFillAfter keeps the end
        // position. The show branch runs only while topBarVisible is true, and the hide branch
        // only while it is false.
        if (oldy < y) { // 上滑
            if (Math.abs(oldy - y) > 20) { // 当滑动的距离大于20时，状态栏才会动画的形式显示或者隐藏
                // 顶部状态栏从上显示
                if (topBarVisible) {
                    llTopBar.setVisibility(View.VISIBLE);
                    TranslateAnimation animation = new TranslateAnimation(0, 0, 150, 0);
                    animation.setDuration(200);
                    animation.setFillAfter(true);
                    llTopBar.setAnimation(animation);
                    topBarVisible = true;
                }
            }
        } else if (oldy > y) {
            if (Math.abs(oldy - y) > 20) {
                // 顶部状态栏从上隐藏
                if (!topBarVisible) {
                    llTopBar.setVisibility(View.GONE);
                    TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 150);
                    animation.setDuration(200);
                    animation.setFillAfter(true);
                    llTopBar.setAnimation(animation);
                    topBarVisible = false;
                }
            }
        }
    }

    /**
     * 滑动监听
     */
    @Override
    public void onScrollChanged(int y) {
        // With scrollY 100, a move to y 130 (a difference of 30) shows the bar, while a move to
        // 110 (a difference of 10) changes nothing. scrollY is updated on every call, so scrolling
        // in steps of 20 px or less never toggles the bar.
        if (scrollY <= y) { // 上滑
            if (Math.abs(scrollY - y) > 20) { // 当滑动的距离大于20时，状态栏才会显示或者隐藏
                // 顶部状态栏从上显示
                llTopBar.setVisibility(View.VISIBLE);
            }
        } else if (scrollY > y) {// 下滑
            if (Math.abs(scrollY - y) > 20) {
                // 顶部状态栏隐藏
                llTopBar.setVisibility(View.GONE);
            }
        }
        // Stored unconditionally, so each call measures against the immediately previous position
        // rather than against the last toggle.
        scrollY = y;

    }
}
