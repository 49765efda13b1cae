/*
 * Shows an entrepreneur's profile and their first project, and lets the viewer start a chat or
 * open that project. initView reads the profile's user id from the launching intent and the
 * viewer's user type from preferences. initData then fires two independent POST requests.
 * requestUserInfo feeds bindUserInfo, and requestProjectInfo feeds bindProjectInfo. The views they
 * fill are injected by the matching _ViewBinding class. onClick reads the id stored by initView
 * and the projectId stored by bindProjectInfo.
 */
package com.peltario.mayiangel.activity.entrepreneur;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.bean.NewProjectDetailBean;
import com.hyphenate.easeui.utils.DateUtils;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.MyApplication;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.chat.ChatActivity;
import com.peltario.mayiangel.activity.login.LoginActivity;
import com.peltario.mayiangel.activity.project.ProjectDetailActivity;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.NewUserInfoBean;
import com.peltario.mayiangel.util.image.AvatarLoadListener;
import com.peltario.mayiangel.util.image.ImageLoader;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.cache.UserCacheManager;
import com.peltario.mayiangel.util.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创业者个人主页
 */

public class EntrepreneurDetailActivity extends CommonActivity {

	/**
	 * Filled by EntrepreneurDetailActivity_ViewBinding from the inflated layout and set back to
	 * null by its unbind, so these views are only usable between those two calls.
	 */
	@BindView(R.id.btn_start_chat) Button btnStartChat;
	@BindView(R.id.iv_user_icon) ImageView ivUserIcon;
	@BindView(R.id.tv_user_name) TextView tvUserName;
	@BindView(R.id.tv_user_position) TextView tvUserPosition;
	@BindView(R.id.tv_follow_number) TextView tvFollowNumber;
	@BindView(R.id.ll_follow) LinearLayout llFollow;
	@BindView(R.id.tv_chat_number) TextView tvChatNumber;
	@BindView(R.id.ll_chat) LinearLayout llChat;
	@BindView(R.id.ll_show_number) LinearLayout llShowNumber;
	@BindView(R.id.tv_introduction) TextView tvIntroduction;
	@BindView(R.id.ll_personal_introduction) LinearLayout llPersonalIntroduction;
	@BindView(R.id.tv_education_background) TextView tvEducationBackground;
	@BindView(R.id.ll_education_background) LinearLayout llEducationBackground;
	@BindView(R.id.tv_work_background) TextView tvWorkBackground;
	@BindView(R.id.ll_work_background) LinearLayout llWorkBackground;
	@BindView(R.id.iv_pj_icon) ImageView ivPjIcon;
	@BindView(R.id.tv_pj_name) TextView tvPjName;
	@BindView(R.id.tv_pj_date) TextView tvPjDate;
	@BindView(R.id.tv_pj_description) TextView tvPjDescription;
	@BindView(R.id.tv_pj_location) TextView tvPjLocation;
	@BindView(R.id.tv_pj_money) TextView tvPjMoney;
	@BindView(R.id.tv_pj_status) TextView tvPjStatus;
	@BindView(R.id.iv_like_up) ImageView ivLikeUp;
	@BindView(R.id.tv_like_num) TextView tvLikeNum;
	@BindView(R.id.ll_like_up) LinearLayout llLikeUp;
	@BindView(R.id.iv_comment) ImageView ivComment;
	@BindView(R.id.tv_comment_num) TextView tvCommentNum;
	@BindView(R.id.ll_comment) LinearLayout llComment;
	@BindView(R.id.ll_project_info) LinearLayout llProjectInfo;

	private Context context;
	/**
	 * Id of the profile being shown, taken from the "user_id" extra. It drives both requests and
	 * the chat target.
	 */
	private int userId;
	/**
	 * Written only by bindProjectInfo, so it stays at the default 0 until a project has been
	 * bound.
	 */
	private int projectId;//项目ID
	private int userType;//用户类型

	@Override
	protected int getLayoutId() {
		return R.layout.activity_entrepreneur_detail;
	}

	@Override
	protected void initView() {
		context = this;

		setupTitleBar(true, "创业者主页", true, false, "");

		// With no "user_id" extra this is -1, and that value is sent to the server as is.
		userId = getIntent().getIntExtra("user_id", -1);
		// Read once here, so a login or logout made after the screen opens is not reflected in
		// onClick.
		userType = PreferenceUtils.getInt(context, "user_type");
	}

	@Override
	protected void initData() {
		// The two requests run concurrently and bind separate parts of the screen, so the order in
		// which their callbacks arrive does not matter.
		requestUserInfo();
		requestProjectInfo();
	}

	@Override
	@OnClick({
			R.id.ll_project_info,
			R.id.btn_start_chat
	})
	public void onClick(View view) {
		// The base class handler runs first for every click, before the ids handled here are
		// matched.
		super.onClick(view);

		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		switch (view.getId()) {
			case R.id.btn_start_chat:
				// Only 1, 2 and -1 are handled. Any other stored user type makes the chat button
				// do nothing.
				switch (userType) {
					case 1:
						// An investor may chat only once the stored "investor_Status" flag is
						// true. Otherwise the app-wide authentication dialog is shown instead.
						if (PreferenceUtils.getBoolean(context, "investor_Status")) {
							intent.setClass(context, ChatActivity.class);
							// The chat peer id is the profile id with a fixed prefix. It is the
							// same format bindUserInfo uses as the key for the cached name and
							// avatar.
							bundle.putString("userId", "mayiangel_" + userId);
							bundle.putInt("chatType", 1);
							intent.putExtras(bundle);
							startActivity(intent);
						} else {
							MyApplication.getInstance().showAuthenticateDialog(context, "先要完成认证才能聊天哦！");
						}
						break;
					case 2://创业者
						if (PreferenceUtils.getBoolean(context, "entrepreneur_status")) {
							intent.setClass(context, ChatActivity.class);
							bundle.putInt("chatType", 1);
							bundle.putString("userId", "mayiangel_" + userId);
							intent.putExtras(bundle);
							startActivity(intent);
						} else {
							ToastUtils.show(context, "先创建项目才能聊天哦!去网站创建项目吧");
						}
						break;
					case -1://未登录
						ToastUtils.show(context, "需要登录");
						startActivity(new Intent(context, LoginActivity.class));
						break;
				}
				break;
			// If no project has been bound yet, this opens the project screen with project_id 0.
			case R.id.ll_project_info:
				intent.setClass(context, ProjectDetailActivity.class);
				bundle.putInt("project_id", projectId);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
		}
	}

	private void requestUserInfo() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", userId);
			HttpUtils.postString()
					.url(HttpApiUrl.url + "member/info/")
					.content(jsonObject.toString())
					.mediaType(MediaType.parse("application/json; charset=utf-8"))
					.build()
					.execute(new JsonCallback<NewUserInfoBean>(new ResponseParser()) {
						@Override
						public void onError(Call call, Exception e, int id, int status) {
							ToastUtils.show(context, "加载失败，请检查网络后重试");
						}

						@Override
						public void onResponse(NewUserInfoBean response, int id, int status) {
							// A null parsed response is dropped without any message. Only
							// transport or parse failures reach onError and show the toast.
							if (response != null) {
								bindUserInfo(response.getData());
							}
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void bindUserInfo(NewUserInfoBean.DataBean dataBean) {
		// Hides the chat button when the viewer is looking at their own profile, so a user cannot
		// start a chat with themselves.
		if (PreferenceUtils.getInt(context, "user_id") == dataBean.getId()) {
			btnStartChat.setVisibility(View.GONE);
		} else {
			btnStartChat.setVisibility(View.VISIBLE);
		}

		// Caches the display name and full avatar URL under the prefixed chat id, so the chat
		// screen can show them. The URL is built by prepending the file host to the stored head
		// image path.
		UserCacheManager.save("mayiangel_" + dataBean.getId(), dataBean.getRealName(), "http://files.example/" + dataBean.getHeadImage());
		ImageLoader.getInstance().load(this, "http://files.example/" + dataBean.getHeadImage(), ivUserIcon, R.drawable.ease_default_avatar, new AvatarLoadListener(context));

		tvUserName.setText(dataBean.getRealName());
		// Company and position are joined with no separator, and only when both are non-empty. If
		// either one is missing, the placeholder text is shown.
		if (!TextUtils.isEmpty(dataBean.getCompany()) && !TextUtils.isEmpty(dataBean.getPosition())) {
			tvUserPosition.setText(dataBean.getCompany() + dataBean.getPosition());
		} else {
			tvUserPosition.setText("未填写公司职位");
		}

		tvFollowNumber.setText(String.valueOf(dataBean.getMyFollowCount()));
		tvChatNumber.setText(String.valueOf(dataBean.getFriendNum()));

		String curValue = dataBean.getIntroduction();

		if (!TextUtils.isEmpty(curValue)) {
			llPersonalIntroduction.setVisibility(View.VISIBLE);
			tvIntroduction.setText(curValue);
		} else {
			llPersonalIntroduction.setVisibility(View.GONE);
		}

		curValue = dataBean.getSchool();
		if (!TextUtils.isEmpty(curValue)) {
			llEducationBackground.setVisibility(View.VISIBLE);
			tvEducationBackground.setText(curValue);

		} else {
			llEducationBackground.setVisibility(View.GONE);
		}

		// The work section is always hidden, and tvWorkBackground is never filled.
		llWorkBackground.setVisibility(View.GONE);
	}

	private void requestProjectInfo() {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("memberId", userId);
			// Filters the member's projects by status 7 and asks for a page of one, so at most the
			// first matching project is returned.
			jsonObject.put("status", 7);
			jsonObject.put("pageSize", 1);
			HttpUtils.postString()
					.url(HttpApiUrl.url + "project/list/")
					.content(jsonObject.toString())
					.mediaType(MediaType.parse("application/json; charset=utf-8"))
					.build()
					.execute(new JsonCallback<NewProjectDetailBean>(new ResponseParser()) {
						@Override
						public void onError(Call call, Exception e, int id, int status) {

						}

						@Override
						public void onResponse(NewProjectDetailBean response, int id, int status) {
							if (response != null) {
								bindProjectInfo(response.getData());
							}
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void bindProjectInfo(List<NewProjectDetailBean.DataBean> list) {
		// the entrepreneur may have no project
		if (list == null || list.isEmpty()) {
			return;
		}
		// Only the first list entry is shown, which matches the pageSize of 1 in the request.
		NewProjectDetailBean.DataBean dataBean = list.get(0);
		ImageLoader.getInstance().load(this, "http://files.example/" + dataBean.getSmallLogo(), ivPjIcon, R.drawable.ic_project_placeholder, new AvatarLoadListener(context));
		projectId = dataBean.getId();

		tvPjName.setText(dataBean.getName());
		tvPjDescription.setText(dataBean.getShortSentence());
		tvPjLocation.setText(dataBean.getCity());
		// Converts to units of 万 (ten thousand). For example, a target of 1500000 gives 150, shown
		// as "融资金额:150万". If the target is an integer, any remainder is truncated.
		tvPjMoney.setText("融资金额:" + String.valueOf(dataBean.getTargetInvestment() / 10000) + "万");

		String text = "";

		// Maps status codes 1 to 6 to labels. Any other value, including the 7 used in the request
		// filter, leaves the label empty.
		switch (dataBean.getStatus()) {
			case 1:
				text = "待审核项目";
				break;
			case 2:
				text = "初选项目";
				break;
			case 3:
				text = "正在众筹";
				break;
			case 4:
				text = "众筹成功";
				break;
			case 5:
				text = "审核不通过";
				break;
			case 6:
				text = "待启动项目";
				break;
		}

		tvPjStatus.setText(text);
		tvCommentNum.setText(String.valueOf(dataBean.getCommentNum()));
		tvLikeNum.setText(String.valueOf(dataBean.getSupportNum()));
		// The creation time is formatted by DateUtils.getDateCustomStr, and its format is decided
		// there.
		tvPjDate.setText(DateUtils.getDateCustomStr(dataBean.getCreateTime()));
	}
}
