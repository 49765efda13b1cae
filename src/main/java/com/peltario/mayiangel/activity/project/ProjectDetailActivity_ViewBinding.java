/*
 * Binds the views of a project detail layout into the fields of a ProjectDetailActivity and wires
 * the clickable ones to the activity. The constructor looks up each view by id in the given root
 * view, assigns it to the matching activity field, and gives fourteen of them a debouncing click
 * listener that forwards to the activity's single onClick. Each clickable view is also kept in a
 * private field of this class, so unbind can later detach its listener. Call the constructor once
 * on the main thread after the layout is inflated, and call unbind at most once, when the
 * activity's views are no longer used.
 */
package com.peltario.mayiangel.activity.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.timqi.collapsibletextview.CollapsibleTextView;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.BadgeView;
import com.peltario.mayiangel.widget.RatingBar;

/**
 * Holds one activity for the life of its view hierarchy; the constructor fills the activity's view
 * fields, and unbind empties them again and detaches every click listener it installed.
 */
public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and set to null by unbind, which is how
   * a second unbind call is detected.
   */
  private ProjectDetailActivity target;

  /**
   * Each view-prefixed field keeps one clickable view apart from the activity's own field. unbind
   * clears the activity's fields first, so these copies are what it uses afterwards to reach the
   * views and remove their listeners.
   */
  private View viewIvGoFollow;

  private View viewTvGoGrade;

  private View viewLlYingyezhizhao;

  private View viewLlQiyezhengxin;

  private View viewLlGerenzhengxin;

  private View viewTvReleaseComment;

  private View viewLlProjectFollow;

  private View viewLlProjectShare;

  private View viewRlGoCommentBottom;

  private View viewIvCommentWechat;

  private View viewLlProjectGoBack;

  private View viewLlGoComment;

  private View viewLlGoChat;

  private View viewLlGroupChat;

  /**
   * Needs the main thread. Every lookup is required: if the layout lacks any of these ids, or a
   * view has a different class from the field, the call throws an IllegalStateException naming
   * that field, and binding stops there.
   */
  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused by each clickable view: it is found, cast into the activity field,
    // stored in this class's own field, and then given its listener.
    View view;
    // The description string is used only to build the error message when the id is missing, for
    // example "field 'tvGoGrade' and method 'onClick'".
    view = Utils.findRequiredView(source, R.id.tv_go_grade, "field 'tvGoGrade' and method 'onClick'");
    // castView checks the found view against TextView and reports a mismatch with the field name
    // instead of throwing a bare ClassCastException.
    target.tvGoGrade = Utils.castView(view, R.id.tv_go_grade, "field 'tvGoGrade'", TextView.class);
    viewTvGoGrade = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its re-enable post
    // has run. The flag is shared by all such listeners, so a fast double tap across two of these
    // views reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the target passed to the constructor, not the field, so clearing the field alone
        // does not stop these calls. Every clickable view comes here, so the activity's onClick
        // must tell them apart with v.getId().
        target.onClick(v);
      }
    });
    // Plain field bindings like this one get no listener and no copy in this class, so unbind only
    // nulls the activity field.
    target.llTagContainer = Utils.findRequiredViewAsType(source, R.id.ll_tag_container, "field 'llTagContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_go_follow, "field 'ivGoFollow' and method 'onClick'");
    target.ivGoFollow = Utils.castView(view, R.id.iv_go_follow, "field 'ivGoFollow'", ImageView.class);
    viewIvGoFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivLogoBg = Utils.findRequiredViewAsType(source, R.id.iv_logo_bg, "field 'ivLogoBg'", ImageView.class);
    target.tvPjName = Utils.findRequiredViewAsType(source, R.id.tv_pj_name, "field 'tvPjName'", TextView.class);
    target.tvPjCompany = Utils.findRequiredViewAsType(source, R.id.tv_pj_company, "field 'tvPjCompany'", TextView.class);
    target.tvPjEmployeeNum = Utils.findRequiredViewAsType(source, R.id.tv_pj_employeeNum, "field 'tvPjEmployeeNum'", TextView.class);
    target.tvPjRealName = Utils.findRequiredViewAsType(source, R.id.tv_pj_real_name, "field 'tvPjRealName'", TextView.class);
    target.tvPjStatus = Utils.findRequiredViewAsType(source, R.id.tv_pj_status, "field 'tvPjStatus'", TextView.class);
    target.tvPjLocation = Utils.findRequiredViewAsType(source, R.id.tv_pj_location, "field 'tvPjLocation'", TextView.class);
    target.tvPjMoney = Utils.findRequiredViewAsType(source, R.id.tv_pj_money, "field 'tvPjMoney'", TextView.class);
    target.tvPjStock = Utils.findRequiredViewAsType(source, R.id.tv_pj_stock, "field 'tvPjStock'", TextView.class);
    target.tvSupportNum = Utils.findRequiredViewAsType(source, R.id.tv_support_num, "field 'tvSupportNum'", TextView.class);
    target.ivPjIcon = Utils.findRequiredViewAsType(source, R.id.iv_pj_icon, "field 'ivPjIcon'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvBold1 = Utils.findRequiredViewAsType(source, R.id.tv_bold_1, "field 'tvBold1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yingyezhizhao, "field 'llYingyezhizhao' and method 'onClick'");
    target.llYingyezhizhao = Utils.castView(view, R.id.ll_yingyezhizhao, "field 'llYingyezhizhao'", LinearLayout.class);
    viewLlYingyezhizhao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qiyezhengxin, "field 'llQiyezhengxin' and method 'onClick'");
    target.llQiyezhengxin = Utils.castView(view, R.id.ll_qiyezhengxin, "field 'llQiyezhengxin'", LinearLayout.class);
    viewLlQiyezhengxin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gerenzhengxin, "field 'llGerenzhengxin' and method 'onClick'");
    target.llGerenzhengxin = Utils.castView(view, R.id.ll_gerenzhengxin, "field 'llGerenzhengxin'", LinearLayout.class);
    viewLlGerenzhengxin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llShenheMessage = Utils.findRequiredViewAsType(source, R.id.ll_shenhe_message, "field 'llShenheMessage'", LinearLayout.class);
    target.tvBold2 = Utils.findRequiredViewAsType(source, R.id.tv_bold_2, "field 'tvBold2'", TextView.class);
    target.tvShortSentence = Utils.findRequiredViewAsType(source, R.id.tv_short_sentence, "field 'tvShortSentence'", TextView.class);
    // The six summary sections use CollapsibleTextView from an external library, so the layout
    // must declare that exact class at these ids or castView fails.
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", CollapsibleTextView.class);
    target.tvCustomerPoint = Utils.findRequiredViewAsType(source, R.id.tv_customer_point, "field 'tvCustomerPoint'", CollapsibleTextView.class);
    target.tvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'tvProductInfo'", CollapsibleTextView.class);
    target.tvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'tvMarket'", CollapsibleTextView.class);
    target.tvYysj = Utils.findRequiredViewAsType(source, R.id.tv_yysj, "field 'tvYysj'", CollapsibleTextView.class);
    target.tvCorevalue = Utils.findRequiredViewAsType(source, R.id.tv_corevalue, "field 'tvCorevalue'", CollapsibleTextView.class);
    target.llProjectDetail = Utils.findRequiredViewAsType(source, R.id.ll_project_detail, "field 'llProjectDetail'", LinearLayout.class);
    target.tvBold = Utils.findRequiredViewAsType(source, R.id.tv_bold, "field 'tvBold'", TextView.class);
    // The three rating bars use the app's own RatingBar widget, not the platform one. This type
    // must match the layout.
    target.rabNew = Utils.findRequiredViewAsType(source, R.id.rab_new, "field 'rabNew'", RatingBar.class);
    target.tvNewGrade = Utils.findRequiredViewAsType(source, R.id.tv_new_grade, "field 'tvNewGrade'", TextView.class);
    target.rabTeam = Utils.findRequiredViewAsType(source, R.id.rab_team, "field 'rabTeam'", RatingBar.class);
    target.tvTeamGrade = Utils.findRequiredViewAsType(source, R.id.tv_team_grade, "field 'tvTeamGrade'", TextView.class);
    target.rabValuation = Utils.findRequiredViewAsType(source, R.id.rab_valuation, "field 'rabValuation'", RatingBar.class);
    target.tvValuationGrade = Utils.findRequiredViewAsType(source, R.id.tv_valuation_grade, "field 'tvValuationGrade'", TextView.class);
    target.llTeamContainer = Utils.findRequiredViewAsType(source, R.id.ll_team_container, "field 'llTeamContainer'", LinearLayout.class);
    target.tvProjectCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_project_comment_num, "field 'tvProjectCommentNum'", TextView.class);
    // This image gets no listener of its own. The comment-bottom click handler is set on
    // rl_go_comment_bottom a few lines below.
    target.ivGoCommentBottom = Utils.findRequiredViewAsType(source, R.id.iv_go_comment_bottom, "field 'ivGoCommentBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_wechat, "field 'ivCommentWechat' and method 'onClick'");
    target.ivCommentWechat = Utils.castView(view, R.id.iv_comment_wechat, "field 'ivCommentWechat'", ImageView.class);
    viewIvCommentWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_comment, "field 'llGoComment' and method 'onClick'");
    target.llGoComment = Utils.castView(view, R.id.ll_go_comment, "field 'llGoComment'", LinearLayout.class);
    viewLlGoComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The comment count badge is the app's BadgeView. It is bound as a field only.
    target.bvCommentNum = Utils.findRequiredViewAsType(source, R.id.bv_comment_num, "field 'bvCommentNum'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.rl_go_comment_bottom, "field 'rlGoCommentBottom' and method 'onClick'");
    target.rlGoCommentBottom = Utils.castView(view, R.id.rl_go_comment_bottom, "field 'rlGoCommentBottom'", RelativeLayout.class);
    viewRlGoCommentBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivYyzz = Utils.findRequiredViewAsType(source, R.id.iv_yyzz, "field 'ivYyzz'", ImageView.class);
    target.ivQyxy = Utils.findRequiredViewAsType(source, R.id.iv_qyxy, "field 'ivQyxy'", ImageView.class);
    target.ivGrzx = Utils.findRequiredViewAsType(source, R.id.iv_grzx, "field 'ivGrzx'", ImageView.class);
    target.llPublicTitle = Utils.findRequiredViewAsType(source, R.id.ll_public_title, "field 'llPublicTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_release_comment, "field 'tvReleaseComment' and method 'onClick'");
    target.tvReleaseComment = Utils.castView(view, R.id.tv_release_comment, "field 'tvReleaseComment'", TextView.class);
    viewTvReleaseComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llEditText = Utils.findRequiredViewAsType(source, R.id.ll_edit_text, "field 'llEditText'", LinearLayout.class);
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
    target.llEditTextBottom = Utils.findRequiredViewAsType(source, R.id.ll_edit_text_bottom, "field 'llEditTextBottom'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_project_go_back, "field 'llProjectGoBack' and method 'onClick'");
    target.llProjectGoBack = Utils.castView(view, R.id.ll_project_go_back, "field 'llProjectGoBack'", LinearLayout.class);
    viewLlProjectGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project_share, "field 'llProjectShare' and method 'onClick'");
    target.llProjectShare = Utils.castView(view, R.id.ll_project_share, "field 'llProjectShare'", LinearLayout.class);
    viewLlProjectShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivProjectFollow = Utils.findRequiredViewAsType(source, R.id.iv_project_follow, "field 'ivProjectFollow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_project_follow, "field 'llProjectFollow' and method 'onClick'");
    target.llProjectFollow = Utils.castView(view, R.id.ll_project_follow, "field 'llProjectFollow'", LinearLayout.class);
    viewLlProjectFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound with findRequiredView and no cast, so any view class at view_status is accepted. The
    // activity field must be typed View or a supertype.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.publicTitle = Utils.findRequiredViewAsType(source, R.id.public_title, "field 'publicTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_chat, "field 'llGoChat' and method 'onClick'");
    target.llGoChat = Utils.castView(view, R.id.ll_go_chat, "field 'llGoChat'", LinearLayout.class);
    viewLlGoChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_chat, "field 'llGroupChat' and method 'onClick'");
    target.llGroupChat = Utils.castView(view, R.id.ll_group_chat, "field 'llGroupChat'", LinearLayout.class);
    viewLlGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivGroupChat = Utils.findRequiredViewAsType(source, R.id.iv_group_chat, "field 'ivGroupChat'", ImageView.class);
    target.tvGroupChat = Utils.findRequiredViewAsType(source, R.id.tv_group_chat, "field 'tvGroupChat'", TextView.class);
  }

  /**
   * Undoes the constructor in two passes. First it nulls every activity field, then it detaches
   * and forgets each of the fourteen stored clickable views. A second call throws instead of
   * running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // The null check makes a repeat call fail loudly. Without it, the second pass would throw a
    // NullPointerException on the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so the binding counts as released even if a
    // later step throws.
    this.target = null;

    // After this point the activity sees null in each bound field. Any activity code that touches
    // these views after unbind must check for null.
    target.tvGoGrade = null;
    target.llTagContainer = null;
    target.ivGoFollow = null;
    target.ivLogoBg = null;
    target.tvPjName = null;
    target.tvPjCompany = null;
    target.tvPjEmployeeNum = null;
    target.tvPjRealName = null;
    target.tvPjStatus = null;
    target.tvPjLocation = null;
    target.tvPjMoney = null;
    target.tvPjStock = null;
    target.tvSupportNum = null;
    target.ivPjIcon = null;
    target.rlTop = null;
    target.tvBold1 = null;
    target.llYingyezhizhao = null;
    target.llQiyezhengxin = null;
    target.llGerenzhengxin = null;
    target.llShenheMessage = null;
    target.tvBold2 = null;
    target.tvShortSentence = null;
    target.tvSummary = null;
    target.tvCustomerPoint = null;
    target.tvProductInfo = null;
    target.tvMarket = null;
    target.tvYysj = null;
    target.tvCorevalue = null;
    target.llProjectDetail = null;
    target.tvBold = null;
    target.rabNew = null;
    target.tvNewGrade = null;
    target.rabTeam = null;
    target.tvTeamGrade = null;
    target.rabValuation = null;
    target.tvValuationGrade = null;
    target.llTeamContainer = null;
    target.tvProjectCommentNum = null;
    target.ivGoCommentBottom = null;
    target.ivCommentWechat = null;
    target.llGoComment = null;
    target.bvCommentNum = null;
    target.rlGoCommentBottom = null;
    target.ivYyzz = null;
    target.ivQyxy = null;
    target.ivGrzx = null;
    target.llPublicTitle = null;
    target.tvReleaseComment = null;
    target.llEditText = null;
    target.etCommentContent = null;
    target.llEditTextBottom = null;
    target.slView = null;
    target.llProjectGoBack = null;
    target.llProjectShare = null;
    target.ivProjectFollow = null;
    target.llProjectFollow = null;
    target.viewStatus = null;
    target.publicTitle = null;
    target.llGoChat = null;
    target.llGroupChat = null;
    target.ivGroupChat = null;
    target.tvGroupChat = null;

    // Removing the listener drops the anonymous DebouncingOnClickListener, which holds the
    // activity. Without this, the view would keep the activity reachable and could still call
    // onClick after unbind.
    viewTvGoGrade.setOnClickListener(null);
    viewTvGoGrade = null;
    viewIvGoFollow.setOnClickListener(null);
    viewIvGoFollow = null;
    viewLlYingyezhizhao.setOnClickListener(null);
    viewLlYingyezhizhao = null;
    viewLlQiyezhengxin.setOnClickListener(null);
    viewLlQiyezhengxin = null;
    viewLlGerenzhengxin.setOnClickListener(null);
    viewLlGerenzhengxin = null;
    viewIvCommentWechat.setOnClickListener(null);
    viewIvCommentWechat = null;
    viewLlGoComment.setOnClickListener(null);
    viewLlGoComment = null;
    viewRlGoCommentBottom.setOnClickListener(null);
    viewRlGoCommentBottom = null;
    viewTvReleaseComment.setOnClickListener(null);
    viewTvReleaseComment = null;
    viewLlProjectGoBack.setOnClickListener(null);
    viewLlProjectGoBack = null;
    viewLlProjectShare.setOnClickListener(null);
    viewLlProjectShare = null;
    viewLlProjectFollow.setOnClickListener(null);
    viewLlProjectFollow = null;
    viewLlGoChat.setOnClickListener(null);
    viewLlGoChat = null;
    // The fourteen detach-and-null pairs mirror the fourteen clickable views set up in the
    // constructor. A new clickable binding needs a matching pair here.
    viewLlGroupChat.setOnClickListener(null);
    viewLlGroupChat = null;
  }
}
