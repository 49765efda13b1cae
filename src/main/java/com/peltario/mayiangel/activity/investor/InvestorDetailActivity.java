/*
 * Shows one investor's profile, loaded by the id in the launch intent, and lets the viewer follow
 * or unfollow that investor and open a chat. At start it posts a view-log record, reads the cached
 * user type, and fetches the detail; the response fills the header, counters, intro texts,
 * investment cases and direction tags. The cached user type is shared by the delayed login prompt
 * and the chat button, and is read again on every resume. A viewer whose user type is -1 gets a
 * login dialog three seconds after each resume, unless the screen pauses or is destroyed first.
 * Follow state is held in isFollowing and the displayed fan count, and both change locally only
 * after the server accepts a toggle.
 */
package com.peltario.mayiangel.activity.investor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.easeui.bean.InvestorDetailBean;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.timqi.collapsibletextview.CollapsibleTextView;
import com.peltario.mayiangel.MyApplication;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.chat.ChatActivity;
import com.peltario.mayiangel.activity.login.LoginActivity;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.image.AvatarLoadListener;
import com.peltario.mayiangel.util.image.ImageLoader;
import com.peltario.mayiangel.util.net.NetworkUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.callback.StringCallback;
import com.peltario.mayiangel.util.cache.UserCacheManager;
import com.peltario.mayiangel.widget.DialogBuilder;
import com.peltario.mayiangel.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc：投资人详细信息
 */

public class InvestorDetailActivity extends CommonActivity {

    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.public_back_title)
    TextView publicBackTitle;
    @BindView(R.id.public_back)
    LinearLayout publicBack;
    @BindView(R.id.public_title)
    TextView publicTitle;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_position)
    TextView tvUserPosition;
    @BindView(R.id.iv_go_follow)
    ImageView ivGoFollow;
    @BindView(R.id.tv_follow_number)
    TextView tvFollowNumber;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_show_number)
    LinearLayout llShowNumber;
    @BindView(R.id.tv_gerenjianjie)
    CollapsibleTextView tvGerenjianjie;
    @BindView(R.id.tv_beijingziliao)
    CollapsibleTextView tvBeijingziliao;
    @BindView(R.id.tv_touzianli)
    TextView tvTouzianli;
    @BindView(R.id.fl_investor_tags)
    FlowLayout flInvestorTags;
    @BindView(R.id.tv_success_num)
    TextView tvSuccessNum;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.tv_work_year)
    TextView tvWorkYear;
    @BindView(R.id.ll_invest_direction)
    LinearLayout llInvestDirection;
    @BindView(R.id.btn_start_chat)
    Button btnStartChat;

    /**
     * Taken from the "investor_id" extra and sent with the detail, follow and view-log requests;
     * it also forms the chat user id in openChat.
     */
    private int investorId;
    /**
     * Set from support_status when the detail binds and flipped after each accepted toggle;
     * toggleFollow uses it to pick the new icon and whether the fan count goes up or down.
     */
    private boolean isFollowing = false;
    /**
     * Value -1 is handled as logged out; 1 and 2 choose the chat rules in onClick, and any other
     * value makes the chat button do nothing.
     */
    private int userType;
    private Context context;
    private String realName;
    /**
     * Built on the thread that creates the activity, so the delayed login dialog runs on that
     * thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Holds the most recently posted prompt so cancelLoginPrompt can remove it; each schedule
     * replaces it.
     */
    private Runnable loginPromptTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_investor_detail;
    }

    @Override
    protected void initView() {
        context = this;

        // Precondition: the intent must carry extras, since getExtras() is dereferenced directly;
        // a missing "investor_id" key gives id 0.
        investorId = getIntent().getExtras().getInt("investor_id");

        //记录浏览足迹
        recordProfileView();

        // Read here and again on every resume. The login prompt and the chat button both branch on
        // this cached value, so a login made elsewhere takes effect when the screen resumes.
        userType = PreferenceUtils.getInt(context, "user_type");
        setupTitleBar(true, "投资人详情", true, false, "");
    }

    /**
     * Posts a login dialog only for a logged-out viewer, and skips a finishing activity so no
     * dialog is queued for a closing screen.
     */
    private void scheduleLoginPrompt() {
        if (userType != -1) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        loginPromptTask = new Runnable() {
            @Override
            public void run() {
                new DialogBuilder(context, 2)
                        .build()
                        .setLoginClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, LoginActivity.class));
                            }
                        })
                        .show();
            }
        };
        // Fires after 3000 ms; onPause and onDestroy remove it, so only a screen still in front
        // for three seconds shows the dialog.
        handler.postDelayed(loginPromptTask, 3000L);
    }

    /**
     * Removes the pending prompt only under the same user-type check that scheduled it.
     */
    private void cancelLoginPrompt() {
        if (userType == -1) {
            handler.removeCallbacks(loginPromptTask);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must run before scheduleLoginPrompt, which branches on the refreshed value.
        userType = PreferenceUtils.getInt(context, "user_type");
        scheduleLoginPrompt();
    }

    @Override
    protected void initData() {
        fetchInvestorDetail();
    }

    /**
     * 获取详细信息
     */
    private void fetchInvestorDetail() {
        HttpUtils
                .get()
                .url(HttpsApiUrl.url + "investors/detail/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("id", String.valueOf(investorId))
                .build()
                .execute(new JsonCallback<InvestorDetailBean>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        // Tells the two failure cases apart by whether any network is available at
                        // the time of the error.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            ToastUtils.show(context, getResources().getString(R.string.server_error));
                        } else {
                            ToastUtils.show(context, getResources().getString(R.string.no_network));
                        }
                    }

                    @Override
                    public void onResponse(InvestorDetailBean response, int id, int status) {
                        // Only the first element of the data list is shown; any further elements
                        // are ignored.
                        List<InvestorDetailBean.BodyBean.DataBean> data = response.getBody().getData();
                        if (data != null && data.size() != 0) {
                            InvestorDetailBean.BodyBean.DataBean bean = data.get(0);
                            bindInvestorDetail(bean);
                        } else if ("402001".equals(response.getHead().get_statuscode())) {
                            ToastUtils.show(context, "用户信息失效，请重新登录");
                            PreferenceUtils.clear(getApplicationContext());
                        } else {
                            ToastUtils.show(context, "暂无投资人信息");
                        }
                    }
                });
    }

    /**
     * 绑定投资人详细信息
     *
     * @param bean 数据源
     */
    private void bindInvestorDetail(InvestorDetailBean.BodyBean.DataBean bean) {
        realName = bean.getReal_name();
        // Hides the chat button when the stored user id equals the profile's id, so a viewer
        // cannot chat with themselves.
        if (PreferenceUtils.getInt(context, "user_id") == bean.getId()) {
            btnStartChat.setVisibility(View.GONE);
        } else {
            btnStartChat.setVisibility(View.VISIBLE);
        }

        // Stores the name and avatar under a "mayiangel_" key of the same form openChat uses as
        // the chat user id.
        UserCacheManager.save("mayiangel_" + bean.getId(), realName, "http://file.app.example/" + bean.getTitle_card());
        // 头像
        ImageLoader.getInstance()
                .load(this, "http://file.app.example/" + bean.getTitle_card(), ivUserIcon, R.drawable.ease_default_avatar, new AvatarLoadListener(context));


        // 关注状态
        if (bean.getSupport_status() == 0) {// 未关注
            // Any nonzero support_status counts as following; toggleFollow reuses this mapping,
            // follow_pressed for not following and follow_default for following.
            ivGoFollow.setImageDrawable(getResources().getDrawable(R.drawable.follow_pressed));
            isFollowing = false;
        } else {
            ivGoFollow.setImageDrawable(getResources().getDrawable(R.drawable.follow_default));
            isFollowing = true;
        }

        tvUserName.setText(realName);

        String company = bean.getCompany();
        String position = bean.getPosition();

        // Example: company "A" with an empty position shows "A"; both filled shows "A   B" with
        // three spaces between.
        if (TextUtils.isEmpty(company) && TextUtils.isEmpty(position)) {
            tvUserPosition.setText("暂未填写公司职位");
        } else if (TextUtils.isEmpty(company)) {
            tvUserPosition.setText(position);
        } else if (TextUtils.isEmpty(position)) {
            tvUserPosition.setText(company);
        } else {
            tvUserPosition.setText(company + "   " + position);
        }
        tvFollowNumber.setText(String.valueOf(bean.getSupport_num()));
        tvCommentNumber.setText(String.valueOf(bean.getComment_num()));
        // toggleFollow later parses this text back to an int, so it must stay a plain integer
        // string.
        tvFansNumber.setText(String.valueOf(bean.getFollow_num()));

        // Only null falls back to "暂无"; an empty string is shown as empty.
        tvGerenjianjie.setFullString(bean.getIntro() != null ? bean.getIntro() : "暂无");
        tvBeijingziliao.setFullString(bean.getIntroduction() != null ? bean.getIntroduction() : "暂无");


        // investment_case has no fixed type. A String counts as no cases. For an ArrayList, each
        // element is written back as JSON and its caseName is collected. Any other type leaves
        // tvTouzianli unchanged.
        Object obj = bean.getInvestment_case();

        // A null value leaves tvTouzianli as the layout set it, like the unmatched-type case.
        if (obj != null) {
            if (obj instanceof String) {
                tvTouzianli.setText("暂无");
            } else if (obj instanceof ArrayList) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < ((ArrayList) obj).size(); i++) {
                    Object o = ((ArrayList) obj).get(i);
                    try {
                        // Each element is serialized by Gson and reparsed so it can be read by key
                        // whatever type Gson produced; an element without "caseName" throws
                        // JSONException and is skipped.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(o));
                        String caseName = jsonObject.getString("caseName");
                        if (!TextUtils.isEmpty(caseName)) {
                            // Example: elements named "X" and "Y" give "X   Y   ", with trailing
                            // spaces kept.
                            sb.append(caseName + "   ");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // An empty list, or one where no element had a non-empty caseName, shows "暂无".
                if (!TextUtils.isEmpty(sb.toString())) {
                    tvTouzianli.setText(sb.toString());
                } else {
                    tvTouzianli.setText("暂无");
                }
            }
        }


        // 成功案例数
        tvSuccessNum.setText(bean.getSuccesscase() != null ? bean.getSuccesscase() + "个" : "暂无");
        // 倍数
        tvMultiple.setText(bean.getMultiple() != null ? bean.getMultiple() + "倍" : "暂无");
        // 工作年数
        tvWorkYear.setText(bean.getWorkyear() != null ? bean.getWorkyear() : "暂无");

        // 方向标签
        bindDirectionTags(bean.getDirection());
    }

    /**
     * 方向标签
     *
     * @param direction 以 ; | , 分隔的标签
     */
    private void bindDirectionTags(String direction) {

        // A null or empty string hides the whole direction section instead.
        if (!TextUtils.isEmpty(direction)) {
            llInvestDirection.setVisibility(View.VISIBLE);
            // The character class splits on any one of ';', '|' or ','. Example: "AI;教育,医疗" gives
            // three tags, "a;;b" gives "a", "", "b", and trailing empty pieces are dropped by
            // split.
            final String[] tags = direction.split("[;|,]");
            for (int i = 0; i < tags.length; i++) {
                final View view = LayoutInflater.from(context).inflate(R.layout.layout_project_tag, null);
                SupportMultipleScreensUtil.scale(view);
                TextView tvTagsName = view.findViewById(R.id.tv_tags_name);
                tvTagsName.setText(tags[i]);
                // Copied into a final local so each tag's listener toasts its own text.
                final int index = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show(context, tags[index]);
                    }
                });
                // Tags are appended in split order; nothing is removed from the layout first.
                flInvestorTags.addView(view);
            }
        } else {
            llInvestDirection.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_go_follow, R.id.btn_start_chat})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_go_follow:
                toggleFollow();
                break;
            case R.id.btn_start_chat:
                // Reads the userType cached at the last resume, not a fresh preference value.
                switch (userType) {
                    case 1:// 投资人
                        // Investors need the stored "investor_Status" flag set before chat opens;
                        // otherwise an authentication dialog is shown.
                        if (PreferenceUtils.getBoolean(context, "investor_Status")) {
                            openChat();
                        } else {
                            MyApplication.getInstance().showAuthenticateDialog(context, "先要完成认证才能聊天哦！");
                        }
                        break;
                    case 2:// 创业者
                        // Entrepreneurs need the stored "entrepreneur_status" flag set; otherwise
                        // only a toast is shown.
                        if (PreferenceUtils.getBoolean(context, "entrepreneur_status")) {
                            openChat();
                        } else {
                            ToastUtils.show(context, "先创建项目才能聊天哦!");
                        }
                        break;
                    case -1:// 需要登录
                        ToastUtils.show(context, "需要登录");
                        startActivity(new Intent(context, LoginActivity.class));
                        break;
                }
                break;
        }
    }

    /**
     * Opens chat with the user id "mayiangel_" + investorId and chatType 1; the id form matches
     * the key saved in bindInvestorDetail.
     */
    private void openChat() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(context, ChatActivity.class);
        bundle.putString("userId", "mayiangel_" + investorId);
        bundle.putInt("chatType", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 关注
     */
    private void toggleFollow() {

        // A single endpoint serves both follow and unfollow; the client decides which one happened
        // from isFollowing, not from the response.
        HttpUtils
                .post()
                .url(HttpsApiUrl.url + "investors/follow/")
                .addParams("id", String.valueOf(investorId))
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .build()
                .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
                    // Errors are silent here, and the icon, flag and count stay unchanged.
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {

                    }

                    @Override
                    public void onResponse(PublicHeadBean bean, int id, int status) {
                        // Status "0" flips icon and flag and moves the displayed fan count by one,
                        // e.g. "12" becomes "13" on follow and "11" on unfollow.
                        if ("0".equals(bean.getHead().get_statuscode())) {
                            if (isFollowing) {
                                ivGoFollow.setImageResource(R.drawable.follow_pressed);
                                ToastUtils.show(context, "已取消关注");
                                isFollowing = false;
                                int currentFansNum = Integer.parseInt(tvFansNumber.getText().toString()) - 1;
                                tvFansNumber.setText(String.valueOf(currentFansNum));
                            } else {
                                ivGoFollow.setImageResource(R.drawable.follow_default);
                                ToastUtils.show(context, "关注成功");
                                isFollowing = true;
                                int currentFansNum = Integer.parseInt(tvFansNumber.getText().toString()) + 1;
                                tvFansNumber.setText(String.valueOf(currentFansNum));
                            }
                        } else if ("402001".equals(bean.getHead().get_statuscode())) {
                            ToastUtils.show(context, "需要登录");
                        } else {
                            // Any other status shows the server's own message.
                            ToastUtils.show(context, bean.getHead().get_statusmsg());
                        }
                    }
                });
    }

    /**
     * 记录投资人浏览者足迹
     */
    private void recordProfileView() {
        // Sends a JSON body with memberId (the stored user id) and seeId (the investor id) to the
        // HttpApiUrl base; the response and any error are ignored.
        JSONObject jsonObject2Str = new JSONObject();
        try {
            jsonObject2Str.put("memberId", PreferenceUtils.getInt(context, "user_id"));
            jsonObject2Str.put("seeId", investorId);
            HttpUtils
                    .postString()
                    .url(HttpApiUrl.url + "member/addseelog/")
                    .content(jsonObject2Str.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {

                        }

                        @Override
                        public void onResponse(String response, int id, int status) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and attaches the @OnClick handlers; the view fields are null
        // until this returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the prompt here stops a dialog from opening over another screen; the next
        // onResume schedules a new one.
        cancelLoginPrompt();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelLoginPrompt();
    }
}
