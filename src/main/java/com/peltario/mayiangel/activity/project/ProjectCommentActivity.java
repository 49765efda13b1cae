/*
 * Shows one project comment with its replies. The caller passes the author, text, time, like
 * count, like state, likers and replies as intent extras, and the screen lets the user like the
 * comment once and post replies. beforeBind builds the list and adapter over the shared comments
 * list, initView reads the extras into fields and that list, and initData fills the header and
 * liker avatars, so the code needs that order. Replies appear locally at once and are then posted;
 * a like changes the icon, avatars and counter only after the server reports success.
 */
package com.peltario.mayiangel.activity.project;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.DateUtils;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.adapter.InnerCommentListAdapter;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.ProjectCommentListBean;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.util.image.AvatarLoadListener;
import com.peltario.mayiangel.util.image.ImageLoader;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;
import java.util.Collections;

public class ProjectCommentActivity extends CommonActivity implements XListView.OnXListViewListener {

  @BindView(R.id.iv_user_icon) ImageView ivUserIcon;
  @BindView(R.id.iv_user_name) TextView ivUserName;
  @BindView(R.id.iv_like_up) ImageView ivLikeUp;
  @BindView(R.id.tv_comment_content) TextView tvCommentContent;
  @BindView(R.id.tv_time) TextView tvTime;
  @BindView(R.id.ll_img_container) LinearLayout llImgContainer;
  @BindView(R.id.tv_like_num) TextView tvLikeNum;
  @BindView(R.id.et_comment_content) EditText etCommentContent;
  @BindView(R.id.tv_release_comment) TextView tvReleaseComment;

  private String userIcon, realName, content, userHeadImage;
  private long time;
  /**
   * isLike keeps the raw extra; only the value 1 counts as already liked.
   */
  private int commentId, likeNum, isLike;
  /**
   * Likers from the extras; showLikeAvatars draws at most the first five.
   */
  private ArrayList<ProjectCommentListBean.BodyBean.DataBean.HeadListBean> upList;
  /**
   * The adapter reads this same list instance, so rows appear only by changing it and calling
   * notifyDataSetChanged.
   */
  private ArrayList<ProjectCommentListBean.BodyBean.DataBean.ZcommentBean> comments;
  /**
   * Once true, onClick sends no further like requests.
   */
  private boolean liked = false;
  /**
   * Blocks a second like request while one is in flight; both callbacks of submitLike reset it.
   */
  private boolean likePending = false;
  /**
   * Created in showLikeAvatars and reused by onLikeSucceeded, which relies on initData having run
   * first.
   */
  private LinearLayout.LayoutParams avatarParams;
  private Context context;
  private XListView listView;
  private InnerCommentListAdapter adapter;
  private View headerView;

  @Override protected int getLayoutId() {
    return R.layout.activity_project_comment;
  }

  @Override public void beforeBind() {
    super.beforeBind();
    context = this;
    // Read once here for the user's own avatar after a like; addLocalComment reads the preference
    // again for each reply.
    userHeadImage = PreferenceUtils.getString(context, "user_head_image");
    setupTitleBar(true, "项目评论", true, false, "");
    // Must run before initView, which fills comments and notifies the adapter created here.
    initListView();
  }

  private void initListView() {
    headerView = LayoutInflater.from(context)
        .inflate(R.layout.header_project_comment, null);
    SupportMultipleScreensUtil.scale(headerView);
    comments = new ArrayList<>();
    listView = findViewById(R.id.xl_comment);
    // Both pull gestures are off, so the list holds only the replies from the extras plus local
    // ones.
    listView.setPullRefreshEnable(false);
    listView.setPullLoadEnable(false);
    listView.setXListViewListener(this);
    adapter = new InnerCommentListAdapter(context, comments);
    listView.setAdapter(adapter);
    listView.addHeaderView(headerView);
  }

  @Override protected void initView() {
    Bundle bundle = getIntent().getExtras();
    userIcon = bundle.getString("user_icon");
    realName = bundle.getString("real_name");
    content = bundle.getString("content");
    time = bundle.getLong("time");
    commentId = bundle.getInt("id");
    likeNum = bundle.getInt("like_num");
    isLike = bundle.getInt("is_like");
    // getInt returns 0 for a missing key, so anything but 1, including an absent extra, shows the
    // empty icon and allows a like.
    if (isLike == 1) {
      ivLikeUp.setImageResource(R.drawable.ic_project_comment_like_up_click);
      liked = true;
    } else {
      ivLikeUp.setImageResource(R.drawable.ic_project_comment_like_up);
      liked = false;
    }
    upList =
        (ArrayList<ProjectCommentListBean.BodyBean.DataBean.HeadListBean>) bundle.getSerializable(
            "up_list");
    ArrayList<ProjectCommentListBean.BodyBean.DataBean.ZcommentBean> infoList =
        (ArrayList<ProjectCommentListBean.BodyBean.DataBean.ZcommentBean>) bundle.getSerializable(
            "comment_list");
    // Reversed in place before copying: extras [a, b, c] show as c, b, a, and addLocalComment
    // later puts new replies above c.
    Collections.reverse(infoList);
    comments.addAll(infoList);
    adapter.notifyDataSetChanged();
  }

  @Override protected void initData() {
    ImageLoader.getInstance()
        .load(ProjectCommentActivity.this, userIcon, ivUserIcon, R.drawable.ease_default_avatar,
            new AvatarLoadListener(context));
    ivUserName.setText(realName);
    tvCommentContent.setText(content);
    // time is taken as seconds and multiplied by 1000 to get milliseconds, e.g. 1500 becomes
    // 1500000.
    tvTime.setText(DateUtils.UpdatedAtValue(time * 1000));
    tvLikeNum.setText(String.valueOf(likeNum));
    showLikeAvatars();
  }

  // Shows the avatars of at most five users who liked the comment.
  private void showLikeAvatars() {
    // Fixed 57-pixel squares with a 30-pixel right gap, shared by every avatar in the row.
    avatarParams = new LinearLayout.LayoutParams(57, 57);
    avatarParams.setMargins(0, 0, 30, 0);
    // The i != 5 test caps the row: eight likers give five avatars, three give three.
    for (int i = 0, size = upList.size(); i < size && i != 5; i++) {
      ImageView imageView = new ImageView(context);
      imageView.setLayoutParams(avatarParams);
      ImageLoader.getInstance()
          .load(ProjectCommentActivity.this, "http://file.example/" + upList.get(i).getHead_image(),
              imageView, R.drawable.ease_default_avatar, new AvatarLoadListener(context));
      llImgContainer.addView(imageView);
    }
  }

  private void onLikeSucceeded() {
    ivLikeUp.setImageResource(R.drawable.ic_project_comment_like_up_click);
    // The user's own avatar is added only while fewer than five are shown; with five already shown
    // only the count changes.
    if (llImgContainer.getChildCount() < 5) {
      ImageView imageView = new ImageView(context);
      imageView.setLayoutParams(avatarParams);
      ImageLoader.getInstance()
          .load(ProjectCommentActivity.this, "http://file.example/" + userHeadImage, imageView,
              R.drawable.ease_default_avatar, new AvatarLoadListener(context));
      llImgContainer.addView(imageView);
    }
    liked = true;
    // The new count comes from the displayed text rather than likeNum: "12" becomes "13", and
    // likeNum keeps its value from the extras.
    int temp = Integer.parseInt(tvLikeNum.getText()
        .toString());
    tvLikeNum.setText(String.valueOf(temp + 1));
  }

  @OnClick({ R.id.iv_like_up, R.id.et_comment_content, R.id.tv_release_comment })
  @SuppressWarnings("unused") @Override public void onClick(final View view) {
    super.onClick(view);
    switch (view.getId()) {
      case R.id.tv_release_comment:
        // The text is read here, before hideKeyboardAndClear empties the field.
        submitComment(etCommentContent.getText()
            .toString());
        hideKeyboardAndClear();
        break;
      case R.id.iv_like_up:
        // A tap sends a request only when not yet liked and none is pending; two quick taps send
        // one request.
        if (!liked && !likePending) {
          likePending = true;
          submitLike();
        }
        break;
      case R.id.et_comment_content:
        // Clicks on the reply field are bound but do nothing beyond super.onClick.
        break;
    }
  }

  private void hideKeyboardAndClear() {
    etCommentContent.setText("");
    etCommentContent.clearFocus();
    InputMethodManager imm =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(etCommentContent
        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }

  private void submitComment(String content) {
    // The reply is inserted locally before the request and stays in the list whatever the
    // response.
    addLocalComment(content);
    HttpUtils.post()
        .url(HttpsApiUrl.url + "comment/ccomment/")
        .addParams("id", String.valueOf(commentId))
        .addParams("content", content)
        .addParams("_token", PreferenceUtils.getString(context, "user_token"))
        .build()
        .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
          @Override public void onError(Call call, Exception response, int id, int status) {
            ToastUtils.show(context, "评论失败");
          }

          @Override public void onResponse(PublicHeadBean response, int id, int status) {
            // Status "0" is success and "402001" means login is needed; any other status shows the
            // server's message.
            if ("0".equals(response.getHead()
                .get_statuscode())) {
              ToastUtils.show(context, "评论成功");
            } else if ("402001".equals(response.getHead()
                .get_statuscode())) {
              ToastUtils.show(context, "需要登录");
            } else {
              ToastUtils.show(context, response.getHead()
                  .get_statusmsg());
            }
          }
        });
  }

  private void addLocalComment(String content) {
    ArrayList<ProjectCommentListBean.BodyBean.DataBean.ZcommentBean> localData =
        new ArrayList<>();
    ProjectCommentListBean.BodyBean.DataBean.ZcommentBean bean =
        new ProjectCommentListBean.BodyBean.DataBean.ZcommentBean();
    bean.setContent(content);
    bean.setHeadImage(PreferenceUtils.getString(context, "user_head_image"));
    bean.setReal_name(PreferenceUtils.getString(context, "real_name"));
    bean.setCreate_time(DateUtils.getCurrentDate());
    localData.add(bean);
    // Index 0 puts the newest reply at the top of the list.
    comments.addAll(0, localData);
    adapter.notifyDataSetChanged();
  }

  private void submitLike() {
    HttpUtils.post()
        .url(HttpsApiUrl.url + "comment/up/")
        .addParams("_token", PreferenceUtils.getString(context, "user_token"))
        .addParams("id", String.valueOf(commentId))
        .build()
        .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
          @Override public void onError(Call call, Exception response, int id, int status) {
            // Cleared on failure so the user can tap again; liked stays false.
            likePending = false;
            ToastUtils.show(context, "点赞失败");
          }

          @Override public void onResponse(PublicHeadBean response, int id, int status) {
            // Cleared before the status check, so a non-zero status also allows another attempt.
            likePending = false;
            if ("0".equals(response.getHead()
                .get_statuscode())) {
              // Only a "0" status marks the comment liked and updates the header.
              onLikeSucceeded();
            } else if ("402001".equals(response.getHead()
                .get_statuscode())) {
              ToastUtils.show(context, "需要登录");
            } else {
              ToastUtils.show(context, response.getHead()
                  .get_statusmsg());
            }
          }
        });
  }

  /**
   * Pull refresh and load-more are disabled in initListView; these callbacks have no body.
   */
  @Override public void onRefresh() {

  }

  @Override public void onLoadMore() {

  }
}
