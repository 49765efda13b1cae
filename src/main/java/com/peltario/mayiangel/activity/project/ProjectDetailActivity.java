/*
 * Shows one project's detail screen as a list: the header holds the project's profile, team,
 * certificate flags and ratings, and the rows below it are comments loaded twenty at a time. The
 * projectId extra identifies the project in the requests. beforeBind starts the info and
 * view-record requests. initData fetches the detail, which fills the header and sets projectData,
 * memberId and the flags that the click handlers read later. onResume reloads the ratings and the
 * first comment page. Most actions branch on userType and on status flags read from
 * PreferenceUtils, and lead to login, an authentication dialog, chat, grading or certificate
 * screens. Scrolling fades in the title bar using row heights cached per list position.
 */
package com.peltario.mayiangel.activity.project;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.hyphenate.exceptions.HyphenateException;
import com.timqi.collapsibletextview.CollapsibleTextView;
import com.peltario.mayiangel.MyApplication;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.chat.ChatActivity;
import com.peltario.mayiangel.activity.login.LoginActivity;
import com.peltario.mayiangel.activity.webview.WebViewActivity;
import com.peltario.mayiangel.adapter.ProjectCommentAdapter;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.bean.NewProjectInfoBean;
import com.peltario.mayiangel.bean.ProjectCommentListBean;
import com.peltario.mayiangel.bean.ProjectDetailBean;
import com.peltario.mayiangel.bean.ProjectRankBean;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.util.image.AvatarLoadListener;
import com.peltario.mayiangel.util.image.CircleTransform;
import com.peltario.mayiangel.util.image.ImageLoader;
import com.peltario.mayiangel.util.net.NetworkUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.callback.StringCallback;
import com.peltario.mayiangel.util.KeyboardUtils;
import com.peltario.mayiangel.util.ShareHelper;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.cache.UserCacheManager;
import com.peltario.mayiangel.widget.BadgeView;
import com.peltario.mayiangel.widget.DialogBuilder;
import com.peltario.mayiangel.widget.OptionPopupWindow;
import com.peltario.mayiangel.widget.RatingBar;
import com.peltario.mayiangel.widget.listview.XListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectDetailActivity extends CommonActivity implements AbsListView.OnScrollListener, XListView.OnXListViewListener {
  /**
   * Set to this activity in beforeBind and used as the Context for toasts, dialogs, preferences,
   * image loading and intents.
   */
  private Context context;
  @BindView(R.id.iv_pj_icon) ImageView ivPjIcon; // icon
  @BindView(R.id.iv_logo_bg) ImageView ivLogoBg;
  @BindView(R.id.tv_pj_name) TextView tvPjName;
  @BindView(R.id.tv_pj_company) TextView tvPjCompany;
  @BindView(R.id.tv_pj_real_name) TextView tvPjRealName;
  @BindView(R.id.tv_pj_employeeNum) TextView tvPjEmployeeNum;
  @BindView(R.id.tv_pj_status) TextView tvPjStatus;
  @BindView(R.id.tv_pj_location) TextView tvPjLocation;
  @BindView(R.id.tv_pj_money) TextView tvPjMoney;
  @BindView(R.id.tv_pj_stock) TextView tvPjStock;
  @BindView(R.id.ll_tag_container) LinearLayout llTagContainer; // 投资分类

  @BindView(R.id.tv_support_num) TextView tvSupportNum;
  @BindView(R.id.iv_go_follow) ImageView ivGoFollow;
  @BindView(R.id.iv_project_follow) ImageView ivProjectFollow;

  @BindView(R.id.ll_yingyezhizhao) LinearLayout llYingyezhizhao;
  @BindView(R.id.ll_qiyezhengxin) LinearLayout llQiyezhengxin;
  @BindView(R.id.ll_gerenzhengxin) LinearLayout llGerenzhengxin;
  @BindView(R.id.iv_yyzz) ImageView ivYyzz;
  @BindView(R.id.iv_qyxy) ImageView ivQyxy;
  @BindView(R.id.iv_grzx) ImageView ivGrzx;
  @BindView(R.id.ll_shenhe_message) LinearLayout llShenheMessage;

  @BindView(R.id.ll_project_detail) LinearLayout llProjectDetail;
  @BindView(R.id.tv_bold) TextView tvBold;
  @BindView(R.id.tv_bold_1) TextView tvBold1;
  @BindView(R.id.tv_bold_2) TextView tvBold2;
  @BindView(R.id.tv_short_sentence) TextView tvShortSentence;
  @BindView(R.id.tv_summary) CollapsibleTextView tvSummary;
  @BindView(R.id.tv_customer_point) CollapsibleTextView tvCustomerPoint;
  @BindView(R.id.tv_product_info) CollapsibleTextView tvProductInfo;
  @BindView(R.id.tv_market) CollapsibleTextView tvMarket;
  @BindView(R.id.tv_yysj) CollapsibleTextView tvYysj;
  @BindView(R.id.tv_corevalue) CollapsibleTextView tvCorevalue;
  @BindView(R.id.ll_team_container) LinearLayout llTeamContainer;

  @BindView(R.id.tv_project_comment_num) TextView tvProjectCommentNum;
  @BindView(R.id.bv_comment_num) BadgeView bvCommentNum;
  @BindView(R.id.tv_new_grade) TextView tvNewGrade;
  @BindView(R.id.tv_team_grade) TextView tvTeamGrade;
  @BindView(R.id.tv_valuation_grade) TextView tvValuationGrade;
  @BindView(R.id.rab_new) RatingBar rabNew;
  @BindView(R.id.rab_team) RatingBar rabTeam;
  @BindView(R.id.rab_valuation) RatingBar rabValuation;

  @BindView(R.id.tv_go_grade) TextView tvGoGrade;
  @BindView(R.id.sl_view) ScrollView slView;
  @BindView(R.id.ll_edit_text) LinearLayout llEditText;
  @BindView(R.id.et_comment_content) EditText etCommentContent;
  @BindView(R.id.tv_release_comment) TextView tvReleaseComment;
  @BindView(R.id.view_status) View viewStatus;

  @BindView(R.id.ll_edit_text_bottom) LinearLayout llEditTextBottom;
  @BindView(R.id.rl_go_comment_bottom) RelativeLayout rlGoCommentBottom;
  @BindView(R.id.iv_go_comment_bottom) ImageView ivGoCommentBottom;
  @BindView(R.id.ll_go_comment) LinearLayout llGoComment;

  @BindView(R.id.ll_go_chat) LinearLayout llGoChat;
  @BindView(R.id.ll_project_follow) LinearLayout llProjectFollow;
  /**
   * Mirrors the server's follow state. It is set from support_status in fillProjectDetail and
   * flipped by toggleFollow only after the server answers with status code "0", so it decides
   * which icons change and whether the count goes up or down on the next toggle.
   */
  private boolean isFollowed = false;
  /**
   * Founder name from the detail response. fillProjectDetail caches it in UserCacheManager under
   * the same "mayiangel_" + memberId key that openChatWithUser hands to ChatActivity.
   */
  private String realName;

  @BindView(R.id.ll_group_chat) LinearLayout llGroupChat;
  @BindView(R.id.tv_group_chat) TextView tvGroupChat;
  @BindView(R.id.iv_group_chat) ImageView ivGroupChat;

  /**
   * Stays null until loadProjectDetail gets a non-empty data list. The contact dialog, the grading
   * screen and postComment read it.
   */
  private ProjectDetailBean.BodyBean.DataBean projectData;
  /**
   * Backing list shared with commentAdapter. It is changed in place, either cleared and refilled
   * or appended to, and the adapter is then notified. The list object is never replaced, so the
   * adapter keeps seeing the same list.
   */
  private ArrayList<ProjectCommentListBean.BodyBean.DataBean> comments;
  @BindView(R.id.iv_comment_wechat) ImageView ivCommentWechat;
  /**
   * Main-thread handler that holds the delayed login prompt, so onPause can remove it before it
   * runs.
   */
  private Handler handler = new Handler();
  private OptionPopupWindow sharePopup;
  @BindView(R.id.ll_project_go_back) LinearLayout llProjectGoBack;
  @BindView(R.id.ll_project_share) LinearLayout llProjectShare;
  @BindView(R.id.public_title) TextView publicTitle;
  @BindView(R.id.ll_public_title) LinearLayout llPublicTitle;
  @BindView(R.id.rl_top) RelativeLayout rlTop;

  /**
   * Measured from headerView each time a scroll needs it, not at inflation, because a view has no
   * height until it has been laid out.
   */
  private int headerHeight;
  /**
   * True while the list is scrolled down by one header height. rl_go_comment_bottom uses it to
   * alternate between scrolling down to the comments and back up.
   */
  private boolean headerShown = false;
  private String smallLogo;
  private String projectName;
  private String licence;
  /**
   * From the need_to_comment_area extra, or -1 when the extra is absent. Only the value 1 makes
   * initHeaderAndList scroll past the header on open.
   */
  private int needToCommentArea;
  /**
   * Starts at the detail's comment_num and is incremented locally after each accepted comment, so
   * the badge updates without fetching the detail again.
   */
  private int commentNum;
  private XListView listComments;
  private LayoutInflater inflater;
  /**
   * From the project_id extra; Bundle.getInt yields 0 when the key is missing.
   */
  private int projectId;
  private View headerView;
  /**
   * Member id of the project owner, taken from the detail response. It is the peer id for single
   * chat and is passed to the credit screens. Being an int field, it is 0 until the detail loads.
   */
  private int memberId;
  private ProjectCommentAdapter commentAdapter;

  /**
   * Group id from the info response. It is null until that response arrives, and a null or empty
   * value makes a group-chat tap only show a toast.
   */
  private String chatGroupId;
  /**
   * Set to 1 by the detail when the project belongs to the current user. For founders (userType 2)
   * this unlocks group chat and all three certificate screens. It also greys out and disables the
   * single-chat button.
   */
  private int isMyProject;
  /**
   * These three flags come from the detail's yyzz, grzx and qyzc fields. A tap on a certificate
   * row proceeds only when that row's flag is 1.
   */
  private int hasBusinessLicence;
  private int hasPersonalCredit;
  private int hasCompanyCredit;
  /**
   * Company value from the info response, passed as the verifyKey extra to CompanyCreditActivity.
   */
  private String company;

  /**
   * The only message codes shareHandler turns into toasts. The share listeners send each one as an
   * empty message.
   */
  private final int MSG_SHARE_FAILED = 1;
  private final int MSG_SHARE_SUCCESS = 2;
  private final int MSG_SHARE_CANCEL = 3;
  /**
   * Built on the thread that creates the activity, so its toasts show on that thread whichever
   * thread the ShareSDK listener is called on.
   */
  private Handler shareHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_SHARE_FAILED:
          ToastUtils.show(context, "分享失败");
          break;
        case MSG_SHARE_SUCCESS:
          ToastUtils.show(context, "分享成功");
          break;
        case MSG_SHARE_CANCEL:
          ToastUtils.show(context, "分享取消");
          break;
        default:
          break;
      }
    }
  };
  /**
   * Read once from preferences in beforeBind and not read again. A login done on another screen is
   * therefore seen only by a new instance of this screen. The switches handle -1, 1 and 2; any
   * other value matches no case and the tap does nothing.
   */
  private int userType;
  /**
   * Token sent with the detail and comment-list requests. postComment and toggleFollow read the
   * preference again instead of using this field.
   */
  private String userToken;
  /**
   * The runnable last posted by scheduleLoginPrompt, kept so cancelLoginPrompt can remove exactly
   * that callback.
   */
  private Runnable loginPromptRunnable;

  @Override protected int getLayoutId() {
    return R.layout.activity_project_detail;
  }

  /**
   * The info and view-record requests start before userToken and userType are read, which is fine
   * because neither request sends them. Their callbacks touch views only when the responses
   * arrive.
   */
  @Override public void beforeBind() {
    super.beforeBind();
    context = this;
    inflater = LayoutInflater.from(context);

    // getExtras() is not null-checked, so the screen must be started with an extras bundle.
    Bundle bundle = getIntent().getExtras();
    projectId = bundle.getInt("project_id");
    loadProjectInfo();
    addSeeProjectLog();
    try {
      needToCommentArea = bundle.getInt("need_to_comment_area", -1);
    } catch (Exception e) {

    }
    userToken = PreferenceUtils.getString(context, "user_token");

    userType = PreferenceUtils.getInt(context, "user_type");

    setupTitleBar(true, "", true, false, "");

    setupKeyboardListener();

    initHeaderAndList();
  }

  /**
   * Ties the two comment bars to the soft keyboard. The input row is visible only while the
   * keyboard is up. When the keyboard hides, the draft is cleared and focus dropped, so any unsent
   * text is discarded.
   */
  private void setupKeyboardListener() {
    KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.KeyboardListener() {
      @Override public void onKeyboardShow(int height) {
        llEditText.setVisibility(View.VISIBLE);
        llEditTextBottom.setVisibility(View.GONE);
      }

      @Override public void onKeyboardHide(int height) {
        llEditText.setVisibility(View.GONE);
        llEditTextBottom.setVisibility(View.VISIBLE);
        etCommentContent.setText("");
        etCommentContent.clearFocus();
      }
    });
  }

  /**
   * The header is added to the list instead of sitting above it, so it scrolls with the comments.
   * That is what lets a scroll of headerHeight move between the profile and the comments.
   */
  private void initHeaderAndList() {
    headerView = inflater.inflate(R.layout.header_project_detail, null);

    SupportMultipleScreensUtil.scale(headerView);

    listComments = findViewById(R.id.xl_project_comment);
    comments = new ArrayList<>();
    // Only load-more is enabled: onRefresh is empty, and onLoadMore drives the paging.
    listComments.setPullRefreshEnable(false);
    listComments.setPullLoadEnable(true);
    listComments.setXListViewListener(this);
    commentAdapter = new ProjectCommentAdapter(context, comments);
    listComments.setAdapter(commentAdapter);
    listComments.addHeaderView(headerView);
    listComments.setOnScrollListener(this);

    // The 300 ms delay gives layout time to run, so getHeight() returns the real header height.
    // Scrolling by that height over 1000 ms brings the comments to the top, and headerShown is set
    // so the bottom button scrolls back next time.
    headerView.postDelayed(new Runnable() {
      @Override public void run() {
        Log.i("DDD", "onWindowFocusChanged: " + needToCommentArea);
        if (needToCommentArea == 1) {
          // 滚动到评论
          headerHeight = headerView.getHeight();
          Log.i("DDD", "height : " + headerHeight);
          listComments.smoothScrollBy(headerHeight, 1000);
          headerShown = true;
        }
      }
    }, 300);
  }

  @Override protected void initView() {
    adjustForKeyboard(this, slView);
  }

  /**
   * 安排一个登录提醒<br/>
   * 如果是非登录状态,开始计时<br/>
   */
  private void scheduleLoginPrompt() {
    // userType -1 is the not-logged-in case, and the isFinishing check keeps a prompt from being
    // queued for a closing screen. This runs on every onResume and onPause removes the runnable,
    // so the dialog appears only after 5 * 1000 = 5000 ms spent in the foreground without
    // interruption.
    if (userType == -1 && !isFinishing()) {
      loginPromptRunnable = new Runnable() {
        @Override public void run() {
          DialogBuilder mDialogBuilder = new DialogBuilder(context, 2);
          mDialogBuilder.build().setLoginClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              startActivity(new Intent(context, LoginActivity.class));
            }
          }).show();
        }
      };
      handler.postDelayed(loginPromptRunnable, 5 * 1000);
    }
  }

  /**
   * 取消登录提醒
   */
  private void cancelLoginPrompt() {
    if (userType == -1) {
      handler.removeCallbacks(loginPromptRunnable);
    }
  }

  /**
   * Loads only the detail here. The rank and comment loads are in onResume, so they run again each
   * time the screen comes back.
   */
  @Override protected void initData() {
    loadProjectDetail();
  }

  @OnClick @Override public void onClick(View v) {
    super.onClick(v);
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    switch (v.getId()) {
      case R.id.ll_project_go_back:
        finish();
        break;
      case R.id.ll_project_share:
        showShareDialog();
        break;
      case R.id.ll_project_follow:
      case R.id.iv_go_follow:
        toggleFollow();
        break;
      case R.id.tv_release_comment:
        // The text is read here, before postComment hides the keyboard, because the keyboard-hide
        // listener clears etCommentContent.
        postComment(etCommentContent.getText().toString());
        break;
      case R.id.ll_go_comment:
        switch (userType) {
          case -1: // 未登陆
            ToastUtils.show(context, "需要登录");
            startActivity(new Intent(context, LoginActivity.class));
            break;
          case 1: // 投资人
            if (PreferenceUtils.getBoolean(context, "investor_Status")) {
              showCommentInput();
            } else {
              MyApplication.getInstance()
                  .showAuthenticateDialog(context, "仅认证投资人可以评论");
            }
            break;
          case 2:// 创始人
            ToastUtils.show(context, "仅认证投资人可以评论");
            break;
        }

        break;
      case R.id.rl_go_comment_bottom:
        // Re-measured on each tap, so scrolling by the negative height undoes the previous forward
        // scroll of the same distance.
        headerHeight = headerView.getHeight();
        Log.i("DDD", " height2 : " + headerHeight);
        if (headerShown) {
          listComments.smoothScrollBy(-headerHeight, 1000);
          headerShown = false;
          break;
        }
        listComments.smoothScrollBy(headerHeight, 1000);
        headerShown = true;

        break;
      case R.id.iv_comment_wechat:
        // Unlike the other not-logged-in branches, this one shows the toast without opening
        // LoginActivity.
        switch (userType) {
          case -1: // 未登陆
            ToastUtils.show(context, "需要登录");
            break;
          case 1: // 投资人
            if (PreferenceUtils.getBoolean(context, "investor_Status")) {
              // Reads projectData, which is set only after loadProjectDetail has returned a
              // non-empty list. Until then nothing is shown.
              if (projectData == null) {
                break;
              }
              // The contact dialog shows the detail's real_name and phone values.
              DialogBuilder mDialogBuilder = new DialogBuilder(context, 1);
              mDialogBuilder.build()
                  .setUserName(projectData.getReal_name())
                  .setWechatNum(projectData.getPhone())
                  .show();
            } else {
              ToastUtils.show(context, "投资人认证之后，您才可以查看创始人联系方式");
            }
            break;
          case 2:// 创始人
            ToastUtils.show(context, "您不能查看创始人联系方式");
            break;
        }

        break;
      case R.id.ll_go_chat:
        switch (userType) {
          case -1: // 未登陆
            ToastUtils.show(context, "需要登录");
            startActivity(new Intent(context, LoginActivity.class));
            break;
          case 1: // 投资人
            if (PreferenceUtils.getBoolean(context, "investor_Status")) {
              openChatWithUser(memberId);
            } else {
              MyApplication.getInstance()
                  .showAuthenticateDialog(context, "先要完成认证才能聊天哦~");
            }
            break;
          case 2: // 创始人
            // A founder may chat only once entrepreneur_status is set. On the founder's own
            // project, fillProjectDetail has already made this button unclickable.
            if (PreferenceUtils.getBoolean(context, "entrepreneur_status")) {
              openChatWithUser(memberId);
            } else {
              ToastUtils.show(context, "先创建项目才能聊天哦!");
            }
            break;
        }

        break;

      case R.id.ll_group_chat:
        // chatGroupId stays null until loadProjectInfo responds, so a tap before then also lands
        // here.
        if (TextUtils.isEmpty(chatGroupId)) {
          ToastUtils.show(context, "该项目没有创建群聊");
        } else {
          switch (userType) {
            case -1: // 未登陆
              ToastUtils.show(context, "需要登录");
              startActivity(new Intent(context, LoginActivity.class));
              break;
            case 1: // 投资人
              if (PreferenceUtils.getBoolean(context, "investor_Status")) {
                // joinGroup runs on a new thread instead of the main thread. A failed join is only
                // logged, and openGroupChat is still called from that worker thread.
                new Thread(new Runnable() {
                  @Override public void run() {
                    try {
                      // 加入群聊
                      EMClient.getInstance().groupManager().joinGroup(chatGroupId);
                    } catch (HyphenateException e) {
                      e.printStackTrace();
                    }

                    openGroupChat(chatGroupId);
                  }
                }).start();
              } else {
                MyApplication.getInstance()
                    .showAuthenticateDialog(context, "仅认证投资人可以加入群聊");
              }
              break;
            case 2: // 创始人
              // The owner of the project opens its group directly, without a join call.
              if (isMyProject == 1) {
                openGroupChat(chatGroupId);
              } else {
                ToastUtils.show(context, "仅认证投资人可以加入群聊");
              }
              break;
          }
        }

        break;
      case R.id.ll_yingyezhizhao:

        // Rows whose flag is not 1 do nothing on tap. The numbers 1, 2 and 3 select the branch
        // inside showCertificate.
        if (hasBusinessLicence == 1) {
          showCertificate(1);
        }
        break;
      case R.id.ll_qiyezhengxin:
        if (hasCompanyCredit == 1) {
          showCertificate(2);
        }
        break;
      case R.id.ll_gerenzhengxin:
        if (hasPersonalCredit == 1) {
          showCertificate(3);
        }
        break;
      case R.id.tv_go_grade:
        switch (userType) {
          case -1: // 未登陆
            ToastUtils.show(context, "需要登录");
            startActivity(new Intent(context, LoginActivity.class));
            break;
          case 1: // 投资人
            if (PreferenceUtils.getBoolean(context, "investor_Status")) {
              // projectData is passed as a Serializable extra and is still null if the detail has
              // not loaded.
              intent.setClass(context, ProjectMarkActivity.class);
              bundle.putSerializable("project_data", projectData);
              intent.putExtras(bundle);
              startActivity(intent);
            } else {
              MyApplication.getInstance()
                  .showAuthenticateDialog(context, "仅认证投资人可以评分");
            }
            break;
          case 2:// 创始人
            ToastUtils.show(context, "仅认证投资人可以评分");
            break;
        }

        break;
    }
  }

  /**
   * 显示证书
   */
  private void showCertificate(int type) {
    // Investors who have passed authentication can open the licence and the company credit, but
    // personal credit only gets a dialog offering chat with the owner. Founders can open all
    // three, but only for their own project. Types other than 1 to 3 do nothing.
    Intent intent = new Intent();
    switch (userType) {
      case -1: // 未登陆
        ToastUtils.show(context, "需要登录");
        startActivity(new Intent(context, LoginActivity.class));
        break;
      case 1: // 投资人
        if (PreferenceUtils.getBoolean(context, "investor_Status")) {
          switch (type) {
            case 1:
              intent.setClass(context, WebViewActivity.class);
              intent.putExtra("type", 10);
              // licence is assigned in fillProjectDetail only when the licence flag is 1, and the
              // caller already requires that flag.
              intent.putExtra("url", "http://file.app.example/" + licence);
              context.startActivity(intent);

              break;
            case 2:
              intent.setClass(context, CompanyCreditActivity.class);
              intent.putExtra("memberId", memberId);
              intent.putExtra("verifyKey", company);
              context.startActivity(intent);

              break;
            case 3:
              // The negative button leads to chat with the owner. The positive button has no
              // listener and only closes the dialog.
              new AlertDialog.Builder(context).setTitle("提示")
                  .setMessage("查看个人征信需要向创业者请求")
                  .setNegativeButton("去聊天", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                      openChatWithUser(memberId);
                    }
                  })
                  .setPositiveButton("取消", null)
                  .create()
                  .show();
              break;
          }
        } else {
          MyApplication.getInstance()
              .showAuthenticateDialog(context, "仅认证投资人才可查看");
        }
        break;
      case 2:// 创始人
        if (isMyProject == 1) {
          switch (type) {
            case 1:
              intent.setClass(context, WebViewActivity.class);
              intent.putExtra("type", 10);
              intent.putExtra("url", "http://file.app.example/" + licence);
              context.startActivity(intent);

              break;
            case 2:
              intent.setClass(context, CompanyCreditActivity.class);
              intent.putExtra("memberId", memberId);
              intent.putExtra("verifyKey", company);
              context.startActivity(intent);

              break;
            case 3:
              intent.setClass(context, PersonalCreditActivity.class);
              intent.putExtra("memberId", memberId);
              context.startActivity(intent);

              break;
          }
        } else {
          ToastUtils.show(context, "仅认证投资人才可查看");
        }
        break;
    }
  }

  /**
   * 跳转到与他人的单聊
   */
  private void openChatWithUser(int memberId) {
    // Uses chatType 1 with a peer id made of the prefix plus memberId. fillProjectDetail caches
    // the founder's name and avatar under the same key.
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    intent.setClass(context, ChatActivity.class);
    bundle.putInt("chatType", 1);
    bundle.putString("userId", "mayiangel_" + memberId);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  /**
   * 打开群聊
   */
  private void openGroupChat(String groupId) {
    // Uses chatType 2 and passes the group id in the userId extra.
    Intent intent = new Intent();
    intent.setClass(context, ChatActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("chatType", 2);
    bundle.putString("userId", groupId);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  /**
   * 添加浏览项目的记录
   */
  private void addSeeProjectLog() {
    // Records the view without waiting for a result: both callbacks are empty, so failures are
    // silently ignored. memberId here is the user_id preference, the viewer's id, not the project
    // owner.
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("projectId", projectId);
      jsonObject.put("memberId", PreferenceUtils.getInt(context, "user_id"));
      HttpUtils.postString().url(HttpApiUrl.url + "project/addseeprojectlog/").content(jsonObject.toString())
          .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
          .execute(new StringCallback() {
            @Override public void onError(okhttp3.Call call, Exception e, int id, int status) {
            }

            @Override public void onResponse(String result, int id, int status) {
            }
          });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 项目详情中的项目基本信息
   */
  private void loadProjectInfo() {
    // Only company, chatGroupId and the look of the group-chat button come from this response. An
    // error, or null data, leaves them as they were.
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("id", projectId);
      HttpUtils.postString().url(HttpApiUrl.url + "project/info/").content(jsonObject.toString())
          .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
          .execute(new JsonCallback<NewProjectInfoBean>(new ResponseParser()) {
            @Override public void onError(okhttp3.Call call, Exception e, int id, int status) {

            }

            @Override public void onResponse(NewProjectInfoBean bean, int id, int status) {
              if (bean.getData() != null) {
                NewProjectInfoBean.DataBean data = bean.getData();

                company = data.getProjectInfoObject().getCompany();
                // 当前项目的群聊id
                chatGroupId = data.getChatgroupId();

                // Caches a display name (the project name followed by 投资群) and the logo under the
                // group id, which is the same value openGroupChat passes as userId.
                UserCacheManager.save(chatGroupId, data.getName() + "投资群",
                    "http://file.app.example/" + data.getSmallLogo());
                Log.i("SSS", "intoChatGroup: groupId = " + chatGroupId);

                // Grey text and the default icon show that the project has no group. The click
                // handler checks chatGroupId again on its own.
                if (TextUtils.isEmpty(chatGroupId)) {
                  tvGroupChat.setTextColor(getResources().getColor(R.color.edit_hint_color));
                  ivGroupChat.setImageResource(R.drawable.ic_project_chat_default);
                } else {
                  tvGroupChat.setTextColor(getResources().getColor(R.color.main_blue));
                  ivGroupChat.setImageResource(R.drawable.ic_project_chat_haven);
                }
              }
            }
          });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 显示分享框
   */
  private void showShareDialog() {
    // projectName and smallLogo are set by fillProjectDetail. Before the detail arrives they are
    // null, and string concatenation writes the word null into the text.
    final String url = "https://static.app.example/share/index.html?id="
        + projectId
        + "&project_id="
        + projectId;
    final String title = "「" + projectName + "」正在示例平台火热融资中";
    final String content = "我的项目「" + projectName + "」正在示例平台融资，快来看看";
    final String imageUrl = "http://file.app.example/" + smallLogo;
    // A new popup is built on every call, and the item listener dismisses it after any choice.
    sharePopup = new OptionPopupWindow(this, 2);
    sharePopup.showAtLocation(llProjectShare, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    sharePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0, 1 and 2 select the three ShareHelper targets; any other position shares
        // nothing but still closes the popup. Each listener only forwards the result to
        // shareHandler.
        switch (position) {
          case 0:
            ShareHelper.ShareBuilder.with(context).setPlatformActionListener(new PlatformActionListener() {
              @Override public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareHandler.sendEmptyMessage(MSG_SHARE_SUCCESS);
              }

              @Override public void onError(Platform platform, int i, Throwable throwable) {
                shareHandler.sendEmptyMessage(MSG_SHARE_FAILED);
              }

              @Override public void onCancel(Platform platform, int i) {
                shareHandler.sendEmptyMessage(MSG_SHARE_CANCEL);
              }
            }).shareToWechat(title, content, imageUrl, url);
            break;
          case 1:
            ShareHelper.ShareBuilder.with(context).setPlatformActionListener(new PlatformActionListener() {
              @Override public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareHandler.sendEmptyMessage(MSG_SHARE_SUCCESS);
              }

              @Override public void onError(Platform platform, int i, Throwable throwable) {
                shareHandler.sendEmptyMessage(MSG_SHARE_FAILED);
              }

              @Override public void onCancel(Platform platform, int i) {
                shareHandler.sendEmptyMessage(MSG_SHARE_CANCEL);
              }
            })
                .shareToMoments(title, content, imageUrl, url);
            break;
          case 2:
            ShareHelper.ShareBuilder.with(context).setPlatformActionListener(new PlatformActionListener() {
              @Override public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareHandler.sendEmptyMessage(MSG_SHARE_SUCCESS);
              }

              @Override public void onError(Platform platform, int i, Throwable throwable) {
                shareHandler.sendEmptyMessage(MSG_SHARE_FAILED);
              }

              @Override public void onCancel(Platform platform, int i) {
                shareHandler.sendEmptyMessage(MSG_SHARE_CANCEL);
              }
            })
                .shareToWeibo(title, content, imageUrl, url);
            break;
        }
        sharePopup.dismiss();
      }
    });
  }

  /**
   * 加载项目评分
   */
  private void loadProjectRank() {
    // Ratings come from the first element of the response's data list. An error or an empty list
    // leaves the stars and texts unchanged.
    HttpUtils.get().url(HttpsApiUrl.url + "project/rank/")
        .addParams("project_id", String.valueOf(projectId))
        .build()
        .execute(new JsonCallback<ProjectRankBean>(new ResponseParser()) {
          @Override public void onError(okhttp3.Call call, Exception e, int id, int status) {
          }

          @Override public void onResponse(ProjectRankBean bean, int id, int status) {
            // The null and size checks cover a missing body list. The three scores are each drawn
            // as stars and also shown as text with the 分 suffix.
            if (bean != null && bean.getBody().getData() != null
                && bean.getBody().getData().size() != 0) {
              ProjectRankBean.BodyBean.DataBean dataBean = bean.getBody().getData().get(0);
              rabNew.setStar(dataBean.getCx());
              rabTeam.setStar(dataBean.getTd());
              rabValuation.setStar(dataBean.getGz());
              // 新颖度
              tvNewGrade.setText(dataBean.getCx() + "分");
              // 团队评分
              tvTeamGrade.setText(dataBean.getTd() + "分");
              // 估值评分
              tvValuationGrade.setText(dataBean.getGz() + "分");
            }
          }
        });
  }

  /**
   * 加载评论列表
   */
  private void loadComments() {
    // Always fetches page 1 with page size 20 and replaces the list contents. Repeated calls from
    // onResume, fillProjectDetail and postComment therefore never duplicate rows.
    HttpUtils.get().url(HttpsApiUrl.url + "comment/list/")
        .addParams("project_id", String.valueOf(projectId))
        .addParams("_token", userToken)
        .addParams("_pageIndex", String.valueOf("1"))
        .addParams("_pageSize", String.valueOf("20"))
        .build()
        .execute(new JsonCallback<ProjectCommentListBean>(new ResponseParser()) {
          @Override public void onError(okhttp3.Call call, Exception e, int id, int status) {
            if (NetworkUtils.isNetworkAvailable(context)) {
              ToastUtils.show(context, getResources().getString(R.string.server_error));
            } else {
              ToastUtils.show(context, getResources().getString(R.string.no_network));
            }
          }

          @Override public void onResponse(ProjectCommentListBean bean, int id, int status) {
            if (bean.getBody().getData() != null) {
              comments.clear();
              comments.addAll(bean.getBody().getData());
              commentAdapter.notifyDataSetChanged();
              // Resetting the page index makes the next onLoadMore ask for page 2 after any
              // reload.
              pageIndex = 1;
            }
          }
        });
  }

  /**
   * On a non-empty result it stores projectData and fills the header. Otherwise it shows the
   * server's message; for status code 402001 it shows a fixed toast and clears the preferences.
   */
  private void loadProjectDetail() {
    HttpUtils.get().url(HttpsApiUrl.url + "project/detail/")
        .addParams("id", String.valueOf(projectId))
        .addParams("_token", userToken)
        .build()
        .execute(new JsonCallback<ProjectDetailBean>(new ResponseParser()) {
          @Override public void onError(okhttp3.Call call, Exception e, int id, int status) {
          }

          @Override public void onResponse(ProjectDetailBean bean, int id, int status) {
            if (bean.getBody().getData() != null && bean.getBody().getData().size() != 0) {
              projectData = bean.getBody().getData().get(0);
              fillProjectDetail(projectData);
            } else {
              if ("402001".equals(bean.getHead().get_statuscode())) {
                ToastUtils.show(context, "用户信息失效，请重新登录");
                // The userType and userToken fields already read by this screen keep their values
                // after the clear.
                PreferenceUtils.clear(getApplicationContext());
              } else {
                ToastUtils.show(context, bean.getHead().get_statusmsg());
              }
            }
          }
        });
  }

  /**
   * Copies the detail into the header views. It also sets the state that other methods read later:
   * isMyProject, memberId, realName, projectName, smallLogo, licence, isFollowed and the three
   * certificate flags. It starts loadComments too, so comments load with the detail as well as on
   * resume.
   */
  private void fillProjectDetail(ProjectDetailBean.BodyBean.DataBean dataBean) {
    isMyProject = dataBean.getIsMyProject();
    if (isMyProject == 1) {
      llGoChat.setBackgroundResource(R.color.un_chat_gray);
      llGoChat.setClickable(false);
    }
    // Also written to the is_my_project preference.
    PreferenceUtils.setInt(context, "is_my_project", isMyProject);
    memberId = dataBean.getMember_id();
    loadComments();
    smallLogo = dataBean.getSmall_logo();
    ImageLoader.getInstance()
        .load(this, "http://file.app.example/" + smallLogo, ivPjIcon,
            R.drawable.ic_project_placeholder, new CircleTransform(context));

    projectName = dataBean.getName();
    publicTitle.setText(projectName);
    tvPjName.setText(dataBean.getName());
    tvPjCompany.setText(dataBean.getCompany());
    tvPjEmployeeNum.setText(dataBean.getProject_info().getEmployeeNum() + "人");
    // 创始人姓名
    realName = dataBean.getReal_name();
    tvPjRealName.setText(realName);
    tvPjStatus.setText(dataBean.getStatus());
    tvPjLocation.setText(dataBean.getCity());
    // Dividing by 10000 gives the amount in 万, so a money value of 1500000 is shown as 150 before
    // the unit is appended.
    tvPjMoney.setText((dataBean.getMoney() / 10000) + "万");
    tvPjStock.setText(dataBean.getStock() + "%");

    String investDirection = dataBean.getInvest_direction();
    if (!TextUtils.isEmpty(investDirection)) {
      // The character class splits on ';', '|' or ','. For example, "a;b,c|d" gives four parts,
      // but only a, b and c become tags, because the loop stops once i passes 2. Old tags are
      // removed first.
      String[] split = investDirection.split("[;|,]");
      llTagContainer.removeAllViews();
      for (int i = 0; i < split.length; i++) {
        if (i > 2) {
          break;
        }
        View view = inflater.inflate(R.layout.layout_project_tag, null);
        SupportMultipleScreensUtil.scale(view);
        TextView content = view.findViewById(R.id.tv_tags_name);
        content.setText(split[i]);
        llTagContainer.addView(view);
      }
    }
    // 点赞人数
    tvSupportNum.setText(String.valueOf(dataBean.getSupport_num()));
    // 支持状态
    Log.i("SSS", "initProjectDetail: " + dataBean.getSupport_status());
    // A support_status of 0 is treated as not followed and anything else as followed. isFollowed
    // is set to match, and toggleFollow flips from that state.
    if (dataBean.getSupport_status() == 0) {
      ivGoFollow.setImageDrawable(getResources().getDrawable(R.drawable.follow_pressed));
      ivProjectFollow.setImageResource(R.drawable.ic_project_un_follow);
      isFollowed = false;
    } else {
      ivGoFollow.setImageDrawable(getResources().getDrawable(R.drawable.follow_default));
      ivProjectFollow.setImageResource(R.drawable.ic_project_followed);
      isFollowed = true;
    }

    // 是否有营业执照
    hasBusinessLicence = dataBean.getYyzz();
    // licence is assigned only in this branch, and it is the only case in which showCertificate(1)
    // can be reached.
    if (hasBusinessLicence == 1) {
      ivYyzz.setImageResource(R.drawable.ic_ensure_hook);
      licence = dataBean.getProject_info().getLicence();
    } else {
      ivYyzz.setImageResource(R.drawable.ic_unsure_hook);
    }

    // 是否有个人征信
    hasPersonalCredit = dataBean.getGrzx();
    if (hasPersonalCredit == 1) {
      ivGrzx.setImageResource(R.drawable.ic_ensure_hook);
    } else {
      ivGrzx.setImageResource(R.drawable.ic_unsure_hook);
    }

    // 是否有企业信用
    hasCompanyCredit = dataBean.getQyzc();
    if (hasCompanyCredit == 1) {
      ivQyxy.setImageResource(R.drawable.ic_ensure_hook);
    } else {
      ivQyxy.setImageResource(R.drawable.ic_unsure_hook);
    }

    // 一句话
    tvShortSentence.setText(dataBean.getShort_sentence());
    tvSummary.setFullString(dataBean.getSummary());
    tvCustomerPoint.setFullString(dataBean.getCustomer_point());
    tvProductInfo.setFullString(dataBean.getProduct_info());
    tvMarket.setFullString(dataBean.getMarket());
    tvYysj.setFullString(dataBean.getYysj());
    tvCorevalue.setFullString(dataBean.getCorevalue());

    // 团队信息
    for (int i = 0; i < dataBean.getTeaminfo().size(); i++) {
      ProjectDetailBean.BodyBean.DataBean.TeaminfoBean teaminfoBean =
          dataBean.getTeaminfo().get(i);
      // A member with no introduction is skipped. The members after them are still shown.
      if (teaminfoBean.getIntroduce() == null) {
        continue;
      }
      View itemView = inflater.inflate(R.layout.item_team_person, null);
      SupportMultipleScreensUtil.scale(itemView);

      TextView userName = itemView.findViewById(R.id.tv_user_name);
      ImageView userIcon = itemView.findViewById(R.id.iv_user_icon);
      CollapsibleTextView introduce = itemView.findViewById(R.id.tv_introduce);
      LinearLayout workContainer = itemView.findViewById(R.id.ll_work_container);
      LinearLayout workContent = itemView.findViewById(R.id.ll_work_content);
      LinearLayout collegeContainer =
          (LinearLayout) itemView.findViewById(R.id.ll_college_container);
      LinearLayout collegeContent =
          (LinearLayout) itemView.findViewById(R.id.ll_college_content);
      userName.setText(teaminfoBean.getName());
      ImageLoader.getInstance()
          .load(this, "http://file.app.example/" + teaminfoBean.getHeadImage(), userIcon,
              R.drawable.ic_test_user_icon, new AvatarLoadListener(context));
      introduce.setFullString(teaminfoBean.getIntroduce());
      // Only the team member at index 0 supplies the owner's cached chat profile: realName
      // together with that member's avatar, under the single-chat peer key. If that member has no
      // introduction, the loop skips it and nothing is cached.
      if (i == 0) {
        UserCacheManager.save("mayiangel_" + memberId, realName,
            "http://file.app.example/" + teaminfoBean.getHeadImage());
      }

      // 工作信息
      if (teaminfoBean.getWorks() == null || teaminfoBean.getWorks().size() == 0) {
        workContent.setVisibility(View.GONE);
      } else {
        workContent.setVisibility(View.VISIBLE);
        for (int j = 0; j < teaminfoBean.getWorks().size(); j++) {
          ProjectDetailBean.BodyBean.DataBean.TeaminfoBean.WorksBean worksBean =
              teaminfoBean.getWorks().get(j);
          // A work line needs both company and position. When a department is present it goes
          // between them, all joined with three spaces, for example "company   dept   position".
          if (worksBean.getCompany() != null && worksBean.getPosition() != null) {
            View workView = inflater.inflate(R.layout.item_text_view, null);
            SupportMultipleScreensUtil.scale(workView);

            TextView tvContent = workView.findViewById(R.id.tv_content);
            if (worksBean.getDepartment() != null) {
              tvContent.setText(worksBean.getCompany()
                  + "   "
                  + worksBean.getDepartment()
                  + "   "
                  + worksBean.getPosition());
            } else {
              tvContent.setText(worksBean.getCompany() + "   " + worksBean.getPosition());
            }
            workContainer.addView(workView);
          }
        }
      }

      // 毕业信息
      if (teaminfoBean.getCollege() == null || teaminfoBean.getCollege().size() == 0) {
        collegeContent.setVisibility(View.GONE);
      } else {
        collegeContent.setVisibility(View.VISIBLE);
        for (int k = 0; k < teaminfoBean.getCollege().size(); k++) {
          ProjectDetailBean.BodyBean.DataBean.TeaminfoBean.CollegeBean collegeBean =
              teaminfoBean.getCollege().get(k);
          // 这里主要是不能有空字段
          if (collegeBean.getSchool() != null
              && collegeBean.getMajor() != null
              && collegeBean.getDiploma() != null) {
            View collegeView = inflater.inflate(R.layout.item_text_view, null);
            SupportMultipleScreensUtil.scale(collegeView);

            TextView tvContent = collegeView.findViewById(R.id.tv_content);
            tvContent.setText(collegeBean.getSchool()
                + "   "
                + collegeBean.getMajor()
                + "   "
                + collegeBean.getDiploma());
            collegeContainer.addView(collegeView);
          }
        }
      }
      llTeamContainer.addView(itemView);
    }

    // 评论数量
    tvProjectCommentNum.setText("(" + dataBean.getComment_num() + ")");
    // The header count and the badge both start from comment_num. After a comment is posted, only
    // the badge follows commentNum.
    commentNum = dataBean.getComment_num();
    if (commentNum != 0) {
      bvCommentNum.setVisibility(View.VISIBLE);
      bvCommentNum.setText(String.valueOf(commentNum));
    } else {
      bvCommentNum.setVisibility(View.GONE);
    }

    // The rating bars only display the values from loadProjectRank; grading is reached through
    // tv_go_grade.
    rabNew.setClickable(false);
    rabTeam.setClickable(false);
    rabValuation.setClickable(false);
  }

  /**
   * 获得焦点并且显示输入法
   */
  private void showCommentInput() {
    // Making the field focusable in touch mode before requestFocus lets it take focus. SHOW_FORCED
    // then opens the keyboard, which fires onKeyboardShow and reveals the input row.
    etCommentContent.setFocusable(true);
    etCommentContent.setEnabled(true);
    etCommentContent.setFocusableInTouchMode(true);
    etCommentContent.requestFocus();
    etCommentContent.findFocus();
    InputMethodManager inputManager =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.showSoftInput(etCommentContent, InputMethodManager.SHOW_FORCED);
  }

  /**
   * 隐藏输入法
   */
  private void hideCommentInput() {
    InputMethodManager imm =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Uses the EditText's window token. Hiding the keyboard fires onKeyboardHide, which clears the
    // draft.
    imm.hideSoftInputFromWindow(etCommentContent.getWindowToken(), 0);
  }

  /**
   * 发布评论
   */
  public void postComment(String content) {
    // The keyboard is hidden before validation, so an empty comment also closes the input row.
    hideCommentInput();
    if (TextUtils.isEmpty(content)) {
      ToastUtils.show(context, "内容不能为空");
    } else {
      // The project is identified by projectData.getId() once loaded, else by the projectId extra
      // that every other request uses.
      HttpUtils.post().url(HttpsApiUrl.url + "comment/pcomment/")
          .addParams("project_id",
              String.valueOf(projectData != null ? projectData.getId() : projectId))
          .addParams("content", content)
          .addParams("_token", PreferenceUtils.getString(context, "user_token"))
          .build()
          .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
            @Override public void onError(okhttp3.Call call, Exception e, int id, int status) {
              hideCommentInput();
              if (NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.show(context, getResources().getString(R.string.server_error));
              } else {
                ToastUtils.show(context, getResources().getString(R.string.no_network));
              }
            }

            @Override public void onResponse(PublicHeadBean bean, int id, int status) {
              // Status code "0" counts as success: the first comment page reloads and the badge
              // shows the incremented count. Code 402001 shows a login toast, and any other code
              // shows the server message.
              if ("0".equals(bean.getHead().get_statuscode())) {
                loadComments();
                commentNum++;
                bvCommentNum.setText(String.valueOf(commentNum));
                bvCommentNum.setVisibility(View.VISIBLE);
                ToastUtils.show(context, "评论成功");
              } else if ("402001".equals(bean.getHead().get_statuscode())) {
                ToastUtils.show(context, "需要登录");
              } else {
                ToastUtils.show(context, bean.getHead().get_statusmsg());
              }
            }
          });
    }
  }

  /**
   * 关注项目
   */
  private void toggleFollow() {
    // The same request is sent to follow and to unfollow. On code "0" the screen flips icons,
    // count and isFollowed from the current isFollowed value. Errors are ignored.
    HttpUtils.post().url(HttpsApiUrl.url + "project/follow/")
        .addParams("project_id", String.valueOf(projectId))
        .addParams("_token", PreferenceUtils.getString(context, "user_token"))
        .build()
        .execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
          @Override public void onError(okhttp3.Call call, Exception e, int id, int status) {
          }

          @Override public void onResponse(PublicHeadBean bean, int id, int status) {
            if ("0".equals(bean.getHead().get_statuscode())) {
              if (isFollowed) {
                ivGoFollow.setImageResource(R.drawable.follow_pressed);
                ivProjectFollow.setImageResource(R.drawable.ic_project_un_follow);
                // The count is read back from tvSupportNum, so this needs the integer text that
                // fillProjectDetail set. For example, 12 becomes 11 on unfollow and 13 on follow.
                int num = Integer.parseInt(tvSupportNum.getText().toString()) - 1;
                tvSupportNum.setText(String.valueOf(num));
                ToastUtils.show(context, "已取消关注");
                isFollowed = false;
              } else {
                ivGoFollow.setImageResource(R.drawable.follow_default);
                ivProjectFollow.setImageResource(R.drawable.ic_project_followed);
                int num = Integer.parseInt(tvSupportNum.getText().toString()) + 1;
                tvSupportNum.setText(String.valueOf(num));
                ToastUtils.show(context, "关注成功");
                isFollowed = true;
              }
            } else if ("402001".equals(bean.getHead().get_statuscode())) {
              ToastUtils.show(context, "需要登录");
            } else {
              ToastUtils.show(context, bean.getHead().get_statusmsg());
            }
          }
        });
  }

  /**
   * Every return to the foreground schedules the login prompt again and reloads the ratings and
   * the first page of comments.
   */
  @Override protected void onResume() {
    super.onResume();
    scheduleLoginPrompt();
    loadProjectRank();
    loadComments();
  }

  /**
   * Requests page pageNum and appends it to the list. On an error or an empty page, pageIndex is
   * rolled back to pageNum - 1, so the next onLoadMore asks for the same page again. For example,
   * page 3 fails, pageIndex returns to 2, and the next load requests 3. stopLoadMore is called in
   * every outcome to end the footer's loading state.
   */
  private void loadMoreComments(int pageNum) {

    HttpUtils.get().url(HttpsApiUrl.url + "comment/list/")
        .addParams("project_id", String.valueOf(projectId))
        .addParams("_token", userToken)
        .addParams("_pageIndex", String.valueOf(pageNum))
        .addParams("_pageSize", String.valueOf("20"))
        .build()
        .execute(new JsonCallback<ProjectCommentListBean>(new ResponseParser()) {
          @Override public void onError(okhttp3.Call call, Exception e, int id, int status) {
            if (NetworkUtils.isNetworkAvailable(context)) {
              ToastUtils.show(context, getResources().getString(R.string.server_error));
            } else {
              ToastUtils.show(context, getResources().getString(R.string.no_network));
            }
            pageIndex = pageNum - 1;
            listComments.stopLoadMore();
          }

          @Override public void onResponse(ProjectCommentListBean bean, int id, int status) {
            if (bean.getBody().getData() == null
                || bean.getBody().getData().size() == 0) {
              ToastUtils.show(context, getString(R.string.no_more));
              pageIndex = pageNum - 1;
            } else {
              comments.addAll(bean.getBody().getData());
              commentAdapter.notifyDataSetChanged();
            }
            listComments.stopLoadMore();
          }
        });
  }

  @Override protected void onPause() {
    super.onPause();
    // Removing the pending prompt stops the dialog from being built while the activity is away.
    cancelLoginPrompt();
  }

  // XListView的代理方法

  @Override public void onRefresh() {

  }

  /**
   * Last comment page requested. loadComments sets it back to 1, and onLoadMore increments it
   * before each request.
   */
  int pageIndex = 1;

  /**
   * Incrementing first means the first load-more after loadComments asks for page 2.
   */
  @Override public void onLoadMore() {
    pageIndex++;
    loadMoreComments(pageIndex);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override public void onScrollStateChanged(AbsListView view, int scrollState) {

  }

  /**
   * First visible list position from the latest onScroll; computeScrollY reads it.
   */
  private int firstVisibleItemIndex;

  /**
   * Cached height and top of one list position. It lets computeScrollY rebuild a scroll offset
   * that ListView does not report.
   */
  class ItemScrollInfo {
    int height;
    int top;
  }

  /**
   * Keyed by list position. Entries are only ever added or updated, so heights measured once stay
   * known after those rows scroll away or are recycled.
   */
  private SparseArray scrollInfos = new SparseArray(0);

  /**
   * Keeps the per-position cache up to date on each scroll, then fades the title bar and the
   * follow control according to computeScrollY.
   */
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    firstVisibleItemIndex = firstVisibleItem;
    ItemScrollInfo infoCurrent = null;
    // 获取当前的ListView可视项
    View itemView = view.getChildAt(0);
    if (null != itemView) {
      // 获取缓存中的item高度信息，如果当前itemView有效
      ItemScrollInfo infoCache = (ItemScrollInfo) scrollInfos.get(firstVisibleItem);
      // Reuses the cached object when there is one, so the entry for this position is updated in
      // place.
      infoCurrent = infoCache == null ? new ItemScrollInfo() : infoCache;
      infoCurrent.height = itemView.getHeight();
      // 记录当前item的top值
      infoCurrent.top = itemView.getTop();
      // 存储当前item的信息
      scrollInfos.append(firstVisibleItem, infoCurrent);
      // The heights of the other visible positions are cached too, so a fast scroll that never
      // makes them the first visible item still leaves their heights known.
      for (int c = 1; c < view.getChildCount(); c++) {
        // Only height is stored for these rows. Their top is filled in when they become the first
        // visible position, and computeScrollY reads top only for that position.
        ItemScrollInfo info = (ItemScrollInfo) scrollInfos.get(firstVisibleItem + c);
        if (info == null) {
          info = new ItemScrollInfo();
          scrollInfos.put(firstVisibleItem + c, info);
        }
        info.height = view.getChildAt(c).getHeight();
      }
      // 获取滑动距离
      int distance = computeScrollY();
      // Between 300 and 1000 px the alpha is distance / 1000, so 500 px gives 0.5. Below 300 px
      // the bars are hidden, so the fade begins at 0.3 rather than 0. From 1000 px up they are
      // fully opaque.
      if (distance <= 1000 && distance >= 300) {
        // 标题栏随滑动距离渐显
        float alpha = distance * 1.0f / 1000;
        llPublicTitle.setAlpha(alpha);
        llProjectFollow.setAlpha(alpha);
      } else if (distance >= 1000) {
        llPublicTitle.setAlpha(1f);
        llProjectFollow.setAlpha(1f);
      } else {
        llPublicTitle.setAlpha(0f);
        llProjectFollow.setAlpha(0f);
      }
    }
  }

  /**
   * 计算滚动距离
   *
   * @return 滑动距离
   */
  private int computeScrollY() {
    // Adds the cached heights of positions 0 to firstVisibleItemIndex - 1, then subtracts the top
    // of the first visible row, which is zero or negative once it is partly scrolled off. For
    // example, a 1200 px row at position 0 with position 1 at top -50 gives 1250.
    int top = 0;
    try {
      for (int i = 0; i < firstVisibleItemIndex; ++i) {
        // 累加第index个item之前的所有item的高度
        top += ((ItemScrollInfo) scrollInfos.get(i)).height;
      }
      // 获取index项item的top高度值
      ItemScrollInfo infoCurrent = (ItemScrollInfo) scrollInfos.get(firstVisibleItemIndex);
      // A missing entry for the first visible position counts as top 0.
      int headerTop = (infoCurrent == null ? new ItemScrollInfo() : infoCurrent).top;
      // 当前top + index项item的top高度值既为当前listview的滑动距离
      return top - headerTop;
    } catch (Exception e) {
      // Any exception, such as reading the height of an earlier position that has no cached entry,
      // yields 0, which makes the title bar fully transparent.
      return 0;
    }
  }
}
