/*
 * Runs the profile ("mine") tab and switches it between a tourist layout and an investor or
 * entrepreneur layout. On each resume it reads the stored user type. If that type is not -1, it
 * posts the user id to member/info/, turns the returned classType and enterpriserType into
 * preference values, and fills the header and counters; some branches then chain a request to
 * member/info/status/ for authentication and credit status. The fields authStatus, creditStatus,
 * classType and enterpriserType, together with several PreferenceUtils keys, carry this state to
 * the click handlers. Taps are routed by view id to activities, and share results come back
 * through a Handler that shows toasts.
 */
package com.peltario.mayiangel.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.MyApplication;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.entrepreneur.EntrepreneurDetailActivity;
import com.peltario.mayiangel.activity.investor.InvestorDetailActivity;
import com.peltario.mayiangel.activity.login.LoginActivity;
import com.peltario.mayiangel.activity.mine.ConnectUsActivity;
import com.peltario.mayiangel.activity.mine.EditContentActivity;
import com.peltario.mayiangel.activity.mine.ModifyUserDataActivity;
import com.peltario.mayiangel.activity.mine.SettingsActivity;
import com.peltario.mayiangel.activity.mine.StatusShowActivity;
import com.peltario.mayiangel.activity.mine.SystemMessageActivity;
import com.peltario.mayiangel.activity.mine.entrepreneur.CreateProjectActivity;
import com.peltario.mayiangel.activity.mine.entrepreneur.CreditDescriptionActivity;
import com.peltario.mayiangel.activity.mine.entrepreneur.MyReleasedProjectActivity;
import com.peltario.mayiangel.activity.mine.investor.CreateInvestmentGroupActivity;
import com.peltario.mayiangel.activity.mine.investor.GoAuthenticateActivity;
import com.peltario.mayiangel.activity.mine.investor.InvestmentGroupListActivity;
import com.peltario.mayiangel.activity.mine.investor.MyFollowedProjectActivity;
import com.peltario.mayiangel.activity.mine.investor.MyInvestmentActivity;
import com.peltario.mayiangel.activity.webview.WebViewActivity;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.base.BaseFragment;
import com.peltario.mayiangel.bean.NewUserInfoBean;
import com.peltario.mayiangel.bean.UserInfoBean;
import com.peltario.mayiangel.util.ShareHelper;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.image.AvatarLoadListener;
import com.peltario.mayiangel.util.image.ImageLoader;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.cache.UserCacheManager;
import com.peltario.mayiangel.widget.OptionPopupWindow;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {

    /**
     * Assigned only in initView, so every later preference read, Intent and toast in this class
     * depends on initView having run first.
     */
    private Context context;

    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;//头像
    @BindView(R.id.tv_user_name)
    TextView tvUserName;//名称
    @BindView(R.id.tv_user_position)
    TextView tvUserPosition;//职位
    @BindView(R.id.iv_authenticator)
    ImageView ivAuthenticator; //认证图标
    @BindView(R.id.ll_system_message)
    LinearLayout llSystemMessage;
    @BindView(R.id.ll_show_number)
    LinearLayout llShowNumber;//点赞、评论、关注、粉丝数量
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;//评论数量
    @BindView(R.id.tv_like_up_number)
    TextView tvLikeUpNumber; //点赞数量
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber; //粉丝数量
    @BindView(R.id.tv_follow_number)
    TextView tvFollowNumber; //关注数量
    @BindView(R.id.ll_section_cyz)
    LinearLayout llSectionCyz; //创业者时展示项目相关
    @BindView(R.id.ll_section_tzr)
    LinearLayout llSectionTzr; //投资人时展示项目相关部分
    @BindView(R.id.rl_tourist_top)
    RelativeLayout rlTouristTop; //游客模式界面顶部
    @BindView(R.id.rl_not_tourist_top)
    RelativeLayout rlNotTouristTop; //非游客模式界面顶部
    @BindView(R.id.ll_logined_user)
    LinearLayout llLoginedUser;
    @BindView(R.id.ll_like_up)
    LinearLayout llLikeUp; //点赞
    @BindView(R.id.ll_fans)
    LinearLayout llFans; //粉丝
    @BindView(R.id.ll_share)
    LinearLayout llShare; //分享
    @BindView(R.id.ll_verified_investor_content)
    LinearLayout llVerifiedInvestorContent;
    @BindView(R.id.iv_edit_user_detail)
    ImageView ivEditUserDetail;


    /**
     * Starts from the stored "investor_authentication_status" in initView and is replaced by
     * updateAuthStatus. The authentication tap handles 0 to 3; any other value opens nothing.
     */
    private int authStatus;  //认证状态
    /**
     * Only updateAuthStatus sets this, so it stays 0 until a status response arrives, and until
     * then a credit tap opens CreditDescriptionActivity.
     */
    private int creditStatus; //征信
    private String headImageUrl;
    /**
     * Hold the values from the last member/info response and stay 0 before one arrives. With both
     * at 0, onUserIconClick passes the first test because 0 != 1, fails enterpriserType > 1, and
     * since 0 is not 2, 4 or 5 it shows the authenticate dialog.
     */
    private int classType;
    private int enterpriserType;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        context = getContext();
        // Starts hidden; updateUserTypeView shows it again only for user types 1 and 2.
        ivEditUserDetail.setVisibility(View.GONE);

        // Seeds authStatus from the last stored value, so the authentication tap works before any
        // status request returns.
        authStatus = PreferenceUtils.getInt(context, "investor_authentication_status");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This field, not the preference written later in onResponse, drives updateUserTypeView and
        // the guard in loadUserStatus. A type changed by this load only takes effect on the next
        // resume.
        userType = PreferenceUtils.getInt(context, "user_type");
        // For a tourist (-1) no request is sent and the views are not updated from this path.
        if (userType != -1) {
            loadUserInfo();
        }
    }


    private void loadUserInfo() {
        JSONObject requestObj = new JSONObject();
        try {
            // The request body is a single JSON field, {"id": stored user id}, and
            // member/info/status/ uses the same body.
            requestObj.put("id", PreferenceUtils.getInt(context, "user_id"));
            HttpUtils.postString()
                    .url(HttpApiUrl.url + "member/info/")
                    .content(requestObj.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewUserInfoBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            // Exceptions here are swallowed. The stored type is kept, so the next
                            // resume asks again.
                            try {
                                //请求失败时切换为游客模式
                                llShowNumber.setVisibility(View.GONE);
                                llSectionCyz.setVisibility(View.GONE);
                                llSectionTzr.setVisibility(View.GONE);
                                llSystemMessage.setVisibility(View.GONE);

                                // The tourist top bar replaces the logged-in one, matching what
                                // updateUserTypeView does for type -1.
                                rlTouristTop.setVisibility(View.VISIBLE);
                                rlNotTouristTop.setVisibility(View.GONE);
                            } catch (Exception ex) {
                            }
                        }

                        @Override
                        public void onResponse(NewUserInfoBean response, int id, int status) {
                            NewUserInfoBean.DataBean bean = response.getData();
                            try {
                                if (bean != null) {

                                    // Stored for every logged-in response, whatever the type
                                    // mapping below decides.
                                    int onlineProjectId = bean.getOnlineProjectId();
                                    PreferenceUtils.setInt(context, "online_project_id", onlineProjectId);

                                    classType = bean.getClassType();
                                    enterpriserType = bean.getEnterpriserType();

                                    // Maps the two server codes to user_type. Both equal to 1
                                    // gives -1. enterpriserType 3 gives 2, marks entrepreneur and
                                    // asks for status. enterpriserType 2 with classType 2, 4 or 5
                                    // gives 1 as a verified investor; with another classType it
                                    // gives 2 and marks non-entrepreneur. enterpriserType 0 or 1
                                    // gives 1. For example, classType 3 with enterpriserType 0
                                    // gives user_type 1, investor_Status false, and a status
                                    // request.
                                    if (classType == 1 && enterpriserType == 1) {
                                        PreferenceUtils.setInt(context, "user_type", -1);
                                    } else {
                                        if (enterpriserType > 1) {
                                            // Written before the classType test, then overwritten
                                            // with 1 below when classType is 2, 4 or 5.
                                            PreferenceUtils.setInt(context, "user_type", 2);

                                            if (enterpriserType == 3) {
                                                PreferenceUtils.setBoolean(context, "entrepreneur_status", true); //是创业者

                                                // loadUserStatus checks the userType field read at
                                                // resume, not the value just written to preferences,
                                                // so a user who was a tourist at resume gets no
                                                // status request here.
                                                loadUserStatus();
                                            } else {
                                                if (classType == 2 || classType == 4 || classType == 5) { //投资人
                                                    PreferenceUtils.setInt(context, "user_type", 1);
                                                    PreferenceUtils.setBoolean(context, "investor_Status", true);
                                                    // Only the preference becomes 2. The authStatus
                                                    // field keeps its earlier value until initView runs
                                                    // again or updateAuthStatus replaces it.
                                                    PreferenceUtils.setInt(context, "investor_authentication_status", 2);  //已认证
                                                } else {
                                                    PreferenceUtils.setBoolean(context, "entrepreneur_status", false);  //不是创业者
                                                    loadUserStatus();
                                                }
                                            }

                                        } else {
                                            PreferenceUtils.setInt(context, "user_type", 1);

                                            if (classType == 2 || classType == 4 || classType == 5) { //投资人
                                                PreferenceUtils.setBoolean(context, "investor_Status", true);
                                                PreferenceUtils.setInt(context, "investor_authentication_status", 2); //已认证
                                            } else {
                                                PreferenceUtils.setBoolean(context, "investor_Status", false);

                                                loadUserStatus();
                                            }


                                        }
                                    }
                                    // Runs after every branch of the mapping and before any
                                    // chained status response can arrive, so that response does
                                    // not affect this render.
                                    applyUserStatus(bean);
                                    updateUserTypeView();

                                    // Uses the same file prefix as applyUserStatus, so the cache
                                    // and the header hold the same avatar address, keyed by
                                    // "mayiangel_" plus the server id.
                                    UserCacheManager.save("mayiangel_" + bean.getId(), bean.getRealName(), "http://file.example/" + bean.getHeadImage());

                                }
                            } catch (Exception ex) {
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Package-private and defaulting to -1, this is reloaded from preferences on each onResume.
     * updateUserTypeView treats -1 as tourist, 1 as investor and 2 as entrepreneur.
     */
    int userType = -1;

    private void loadUserStatus() {
        // The same tourist guard as onResume, so no status request goes out while the resumed type
        // is -1.
        if (userType != -1) {
            JSONObject requestObj = new JSONObject();
            try {
                requestObj.put("id", PreferenceUtils.getInt(context, "user_id"));
                HttpUtils.postString()
                        .url(HttpApiUrl.url + "member/info/status/")
                        .content(requestObj.toString())
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new JsonCallback<UserInfoBean>(new ResponseParser()) {
                            @Override
                            public void onError(Call call, Exception e, int id, int status) {
                            }

                            @Override
                            public void onResponse(UserInfoBean response, int id, int status) {
                                UserInfoBean.DataBean bean = response.getData();
                                // A response without data leaves both statuses unchanged.
                                if (bean != null) {
                                    updateAuthStatus(bean);
                                }
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    private void updateAuthStatus(UserInfoBean.DataBean bean) {
        // Writes both the field and the preference, so the value survives into the next initView,
        // which reads the preference back.
        authStatus = bean.getRzStatus();   //1:提交认证  2:认证成功  3:认证失败
        creditStatus = bean.getZxStatus();  //1：征信中   2为征信完成
        Log.i("SSS", "initInfo: 认证状态" + authStatus);
        Log.i("SSS", "initInfo: 征信状态" + creditStatus);
        PreferenceUtils.setInt(context, "entrepreneur_credit_status", creditStatus); //创业者征信认证
        PreferenceUtils.setInt(context, "investor_authentication_status", authStatus); //投资人认证
    }

    private void applyUserStatus(NewUserInfoBean.DataBean bean) {
        tvUserName.setText(bean.getRealName());
        // The view loads the full URL, but only the raw path from the bean is stored in
        // preferences below.
        headImageUrl = "http://file.example/" + bean.getHeadImage();//头像
        ImageLoader.getInstance()
                .load(getActivity(), headImageUrl, ivUserIcon, R.drawable.ease_default_avatar, new AvatarLoadListener(context));
        PreferenceUtils.setString(context, "user_head_image", bean.getHeadImage());

        String position = bean.getPosition(); //职位
        String company = bean.getCompany();  //公司
        // Company and position are joined with no separator. For example, company "A" and position
        // "B" show "AB", one filled field shows alone, and both empty show the placeholder text.
        if (!TextUtils.isEmpty(company) && !TextUtils.isEmpty(position))
            tvUserPosition.setText(company + position);
        else if (!TextUtils.isEmpty(company))
            tvUserPosition.setText(company);
        else if (!TextUtils.isEmpty(position))
            tvUserPosition.setText(position);
        else
            tvUserPosition.setText("暂未填写公司职位");


        // The message count is only stored here and is not shown by this fragment.
        PreferenceUtils.setInt(context, "message_number", bean.getMessNum());//消息数目

        tvCommentNumber.setText(String.valueOf(bean.getCommentNum()));
        // The fans counter shows followCount and the follow counter shows myFollowCount.
        tvFansNumber.setText(String.valueOf(bean.getFollowCount()));
        tvFollowNumber.setText(String.valueOf(bean.getMyFollowCount()));
        tvLikeUpNumber.setText(String.valueOf(bean.getUpNum()));
    }


    private void updateUserTypeView() {

        Log.i("SSS", "getInfo: 用户类型 " + userType);
        // Each case sets only some views, and views a case does not touch keep their earlier
        // visibility. For example, case -1 leaves llSectionCyz and llSectionTzr as they were,
        // while onError hides them. A userType outside -1, 1 and 2 changes nothing.
        switch (userType) {
            case -1:  //游客
                llShowNumber.setVisibility(View.GONE);
                llSystemMessage.setVisibility(View.GONE);
                rlTouristTop.setVisibility(View.VISIBLE);
                rlNotTouristTop.setVisibility(View.GONE);
                break;
            case 1:  //投资人
                llShowNumber.setVisibility(View.VISIBLE);
                llSectionTzr.setVisibility(View.VISIBLE);
                llLoginedUser.setVisibility(View.VISIBLE);
                ivEditUserDetail.setVisibility(View.VISIBLE);

                rlTouristTop.setVisibility(View.GONE);
                rlNotTouristTop.setVisibility(View.VISIBLE);
                // Reads investor_Status, which onResponse may have written just before this call,
                // unlike userType, which comes from the resume.
                if (PreferenceUtils.getBoolean(context, "investor_Status")) { //认证
                    llVerifiedInvestorContent.setVisibility(View.VISIBLE);
                    ivAuthenticator.setImageResource(R.drawable.ic_mine_authenticate);
                } else {               //未认证
                    llVerifiedInvestorContent.setVisibility(View.GONE);
                    ivAuthenticator.setImageResource(R.drawable.ic_mine_un_authenticate);
                }
                break;
            case 2:  //创业人
                llShowNumber.setVisibility(View.VISIBLE);
                llSectionCyz.setVisibility(View.VISIBLE);
                llLikeUp.setVisibility(View.GONE);
                llFans.setVisibility(View.GONE);
                rlTouristTop.setVisibility(View.GONE);
                rlNotTouristTop.setVisibility(View.VISIBLE);
                llLoginedUser.setVisibility(View.VISIBLE);
                // Only the entrepreneur case sets this icon's visibility; the investor case
                // changes its image only.
                ivAuthenticator.setVisibility(View.GONE);
                ivEditUserDetail.setVisibility(View.VISIBLE);
                break;
        }
    }


    @OnClick
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One Intent serves every case. It is dropped unused by the cases that open a dialog or
        // call a helper.
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.iv_user_icon: //头像
                onUserIconClick();
                break;
            case R.id.iv_mine_setting1: //设置
            case R.id.iv_mine_setting2: //设置
                intent.setClass(context, SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_go_login: //去登陆
                intent.setClass(context, LoginActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_edit_user_detail: //编辑个人信息
                intent.setClass(context, ModifyUserDataActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_create_project: //创建项目
                intent.setClass(context, CreateProjectActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_released_projects: //已发布的项目
                intent.setClass(context, MyReleasedProjectActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_go_credit:  //去征信
                // Values 0, 1 and 2 each open a screen; any other creditStatus does nothing on
                // tap.
                switch (creditStatus) {
                    case 0:  //状态0 未征信
                        intent.setClass(context, CreditDescriptionActivity.class);
                        startActivity(intent);
                        break;
                    case 1:  //状态1 征信中
                        intent.setClass(context, StatusShowActivity.class);
                        intent.putExtra("type", "cyz_ing");
                        startActivity(intent);
                        break;
                    case 2: //状态为2，已完成
                        intent.setClass(context, StatusShowActivity.class);
                        intent.putExtra("type", "cyz_completed");
                        startActivity(intent);
                        break;
                }
                break;

            case R.id.ll_go_authentication: //去认证
                Log.i("rzStatus", "onClick: " + authStatus);
                // 0 opens the authentication flow, and 1 to 3 open StatusShowActivity with a
                // matching "type" string.
                switch (authStatus) {
                    case 0: //未认证
                        intent.setClass(context, GoAuthenticateActivity.class);
                        startActivity(intent);
                        break;
                    case 1: //申请认证

                        intent.setClass(context, StatusShowActivity.class);
                        intent.putExtra("type", "investor_ing");
                        startActivity(intent);
                        break;
                    case 2: //认证成功
                        intent.setClass(context, StatusShowActivity.class);
                        intent.putExtra("type", "investor_completed");
                        startActivity(intent);
                        break;
                    case 3: //认证失败
                        intent.setClass(context, StatusShowActivity.class);
                        intent.putExtra("type", "investor_error");
                        startActivity(intent);
                        break;
                }
                break;

            case R.id.ll_followed_projects: //已关注项目
                intent.setClass(context, MyFollowedProjectActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_my_investment: //我的投资
                intent.setClass(context, MyInvestmentActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_create_investment_team: //创建投资团队
                intent.setClass(context, CreateInvestmentGroupActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_create_investment_group:  //我创建的投资团队
                intent.setClass(context, InvestmentGroupListActivity.class);
                // The same list activity serves both group lists, told apart by the "mine" or
                // "join" string extra.
                intent.putExtra("type", "mine");
                startActivity(intent);
                break;
            case R.id.ll_my_join_investment_group:  //我加入的投资团队
                intent.setClass(context, InvestmentGroupListActivity.class);
                intent.putExtra("type", "join");
                startActivity(intent);
                break;
            case R.id.ll_system_message: //系统消息
                intent.setClass(context, SystemMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about_us: //关于我们
                intent.setClass(context, WebViewActivity.class);
                // Here "type" is put as an int (1 about, 2 risk tips), while the other screens in
                // this switch receive String "type" extras.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_connect_us: //联系我们
                intent.setClass(context, ConnectUsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_user_feedback: //用户反馈
                intent.setClass(context, EditContentActivity.class);
                intent.putExtra("type", "user_feedback");
                startActivity(intent);
                break;
            case R.id.ll_risk_tips: //风险提示
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.ll_share: //分享
                showShareDialog();

                break;
        }
    }

    /**
     * Left empty; all loading happens in onResume.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Same branching as the type mapping in onResponse. The final else pairs with the outer if,
     * because the inner if/else is already complete. So the "no identity" toast shows only when
     * classType is 1 and enterpriserType is 1.
     */
    private void onUserIconClick() {
        // The id comes from preferences, not the bean, and is passed to whichever detail screen
        // opens.
        int userId = PreferenceUtils.getInt(context, "user_id");
        if (classType != 1 || enterpriserType != 1)
            if (enterpriserType > 1) {
                if (enterpriserType == 3) {   //创业者
                    openEntrepreneurDetail(userId);
                } else { //不是创业者  投资人
                    if (classType == 2 || classType == 4 || classType == 5) {  //认证投资人
                        openInvestorDetail(userId);
                    } else {
                        ToastUtils.show(context, "该用户未认证，暂无个人主页");
                    }
                }
            } else {
                if (classType == 2 || classType == 4 || classType == 5) {  //认证投资人
                    openInvestorDetail(userId);
                } else { //不是投资人
                    MyApplication.getInstance().showAuthenticateDialog(context, "暂未认证，无个人主页，去认证");
                }
            }
        else
            ToastUtils.show(context, "您还未选择身份，暂无个人主页");
    }

    /**
     * The investor id goes in a Bundle under "investor_id". The activity is started through the
     * Context rather than the fragment's startActivity.
     */
    private void openInvestorDetail(int userId) {
        Intent intent = new Intent();
        intent.setClass(context, InvestorDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("investor_id", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Unlike the investor screen, the id is put directly as the "user_id" extra.
     */
    private void openEntrepreneurDetail(int userId) {
        Intent intent = new Intent();
        intent.setClass(context, EntrepreneurDetailActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    /**
     * Holds the most recent popup so the item listener can dismiss it.
     */
    private OptionPopupWindow shareDialog;

    /**
     * A new popup is built on every tap. Item positions 0, 1 and 2 map to shareToWechat,
     * shareToMoments and shareToWeibo, and the popup is dismissed after any item tap, even an
     * unmapped one.
     */
    private void showShareDialog() {
        shareDialog = new OptionPopupWindow(getContext(), 2);
        // The popup is shown first, and its item listener is attached right after.
        shareDialog.showAtLocation(llShare, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        shareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // The three share cases differ only in the ShareHelper target method. Each
                        // callback just posts a message code, and the toast is then shown from
                        // handleMessage.
                        ShareHelper.ShareBuilder.with(context)
                                .setPlatformActionListener(new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        handler.sendEmptyMessage(shareSuccessMsg);
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        handler.sendEmptyMessage(shareFailMsg);
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        handler.sendEmptyMessage(shareCancelMsg);
                                    }

                                })
                                .shareToWechat(shareTitle, shareText,
                                        "http://file.example/apk/sharelogo.jpg", shareUrl);
                        break;
                    case 1:
                        ShareHelper.ShareBuilder.with(context)
                                .setPlatformActionListener(new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        handler.sendEmptyMessage(shareSuccessMsg);
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        handler.sendEmptyMessage(shareFailMsg);
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        handler.sendEmptyMessage(shareCancelMsg);
                                    }

                                })
                                .shareToMoments(shareTitle, shareText,
                                        "http://file.example/apk/sharelogo.jpg", shareUrl);
                        break;
                    case 2:
                        ShareHelper.ShareBuilder.with(context)
                                .setPlatformActionListener(new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        handler.sendEmptyMessage(shareSuccessMsg);
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        handler.sendEmptyMessage(shareFailMsg);
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        handler.sendEmptyMessage(shareCancelMsg);
                                    }

                                })
                                .shareToWeibo(shareTitle, shareText,
                                        "http://file.example/apk/sharelogo.jpg", shareUrl);
                        break;
                }
                shareDialog.dismiss();
            }
        });




    }

    private static String shareUrl = "https://download.example/app";
    /**
     * These are final ints with constant initializers, so Java treats them as constants and allows
     * them as the case labels in handleMessage. The codes 1, 2 and 3 must stay distinct for the
     * cases to tell results apart.
     */
    private final int shareFailMsg = 1;
    private final int shareSuccessMsg = 2;
    private final int shareCancelMsg = 3;
    private static String shareText = "找投资，来这里！这里的投资人很多，赶紧来看看！";
    private static String shareTitle = "示例应用";

    /**
     * The no-argument Handler binds to the looper of the thread that builds this fragment, and
     * every share callback is delivered there before any toast is shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message code other than the three share codes is ignored.
            switch (msg.what) {
                case shareFailMsg:
                    ToastUtils.show(context, "分享失败");
                    break;
                case shareSuccessMsg:
                    ToastUtils.show(context, "分享成功");
                    break;
                case shareCancelMsg:
                    ToastUtils.show(context, "分享取消");
                    break;
            }
        }

    };
}
