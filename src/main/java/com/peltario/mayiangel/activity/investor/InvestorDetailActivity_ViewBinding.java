/*
 * Connects InvestorDetailActivity's annotated fields to the views under a given root and sends
 * clicks on the follow icon and the chat button to the activity's onClick. The constructor looks
 * up every id as a required view, so a view missing from the layout or of the wrong type fails at
 * bind time instead of leaving a null field. unbind clears every field, detaches both click
 * listeners and drops the activity reference, so it can run only once. The two clickable views are
 * kept in their own fields because unbind must reach them after the activity's fields are gone.
 */
package com.peltario.mayiangel.activity.investor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.timqi.collapsibletextview.CollapsibleTextView;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.FlowLayout;

public class InvestorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null to detect a second call.
   */
  private InvestorDetailActivity target;

  /**
   * Kept so unbind can remove the listener attached to the follow icon.
   */
  private View viewGoFollow;

  /**
   * Kept so unbind can remove the listener attached to the chat button.
   */
  private View viewStartChat;

  @UiThread
  public InvestorDetailActivity_ViewBinding(final InvestorDetailActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.publicBackTitle = Utils.findRequiredViewAsType(source, R.id.public_back_title, "field 'publicBackTitle'", TextView.class);
    target.publicBack = Utils.findRequiredViewAsType(source, R.id.public_back, "field 'publicBack'", LinearLayout.class);
    target.publicTitle = Utils.findRequiredViewAsType(source, R.id.public_title, "field 'publicTitle'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPosition = Utils.findRequiredViewAsType(source, R.id.tv_user_position, "field 'tvUserPosition'", TextView.class);
    // Looked up once and used both for the field and as the click source; the description names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_go_follow, "field 'ivGoFollow' and method 'onClick'");
    target.ivGoFollow = Utils.castView(view, R.id.iv_go_follow, "field 'ivGoFollow'", ImageView.class);
    viewGoFollow = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tvFollowNumber'", TextView.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    target.llShowNumber = Utils.findRequiredViewAsType(source, R.id.ll_show_number, "field 'llShowNumber'", LinearLayout.class);
    target.tvGerenjianjie = Utils.findRequiredViewAsType(source, R.id.tv_gerenjianjie, "field 'tvGerenjianjie'", CollapsibleTextView.class);
    target.tvBeijingziliao = Utils.findRequiredViewAsType(source, R.id.tv_beijingziliao, "field 'tvBeijingziliao'", CollapsibleTextView.class);
    target.tvTouzianli = Utils.findRequiredViewAsType(source, R.id.tv_touzianli, "field 'tvTouzianli'", TextView.class);
    target.flInvestorTags = Utils.findRequiredViewAsType(source, R.id.fl_investor_tags, "field 'flInvestorTags'", FlowLayout.class);
    target.tvSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_success_num, "field 'tvSuccessNum'", TextView.class);
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    target.tvWorkYear = Utils.findRequiredViewAsType(source, R.id.tv_work_year, "field 'tvWorkYear'", TextView.class);
    target.llInvestDirection = Utils.findRequiredViewAsType(source, R.id.ll_invest_direction, "field 'llInvestDirection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_start_chat, "field 'btnStartChat' and method 'onClick'");
    target.btnStartChat = Utils.castView(view, R.id.btn_start_chat, "field 'btnStartChat'", Button.class);
    viewStartChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestorDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.ivBack = null;
    target.publicBackTitle = null;
    target.publicBack = null;
    target.publicTitle = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserPosition = null;
    target.ivGoFollow = null;
    target.tvFollowNumber = null;
    target.llFollow = null;
    target.tvCommentNumber = null;
    target.llComment = null;
    target.tvFansNumber = null;
    target.llFans = null;
    target.llShowNumber = null;
    target.tvGerenjianjie = null;
    target.tvBeijingziliao = null;
    target.tvTouzianli = null;
    target.flInvestorTags = null;
    target.tvSuccessNum = null;
    target.tvMultiple = null;
    target.tvWorkYear = null;
    target.llInvestDirection = null;
    target.btnStartChat = null;

    // Detaching the listeners releases the anonymous classes that hold the activity, so the views
    // no longer reach it.
    viewGoFollow.setOnClickListener(null);
    viewGoFollow = null;
    viewStartChat.setOnClickListener(null);
    viewStartChat = null;
  }
}
