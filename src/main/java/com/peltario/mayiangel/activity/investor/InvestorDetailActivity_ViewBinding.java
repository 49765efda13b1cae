package com.peltario.mayiangel.activity.investor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.timqi.collapsibletextview.CollapsibleTextView;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.FlowLayout;

public class InvestorDetailActivity_ViewBinding implements Unbinder {
  private InvestorDetailActivity target;

  /**
   * Held only so unbind can detach the listener set on this view.
   */
  private View viewGoFollow;

  private View viewStartChat;

  @UiThread
  public InvestorDetailActivity_ViewBinding(final InvestorDetailActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatus = b_2.a(source, R.id.view_status, "field 'viewStatus'");
    target.ivBack = b_2.a(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.publicBackTitle = b_2.a(source, R.id.public_back_title, "field 'publicBackTitle'", TextView.class);
    target.publicBack = b_2.a(source, R.id.public_back, "field 'publicBack'", LinearLayout.class);
    target.publicTitle = b_2.a(source, R.id.public_title, "field 'publicTitle'", TextView.class);
    target.ivUserIcon = b_2.a(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = b_2.a(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPosition = b_2.a(source, R.id.tv_user_position, "field 'tvUserPosition'", TextView.class);
    // The follow icon is both a bound field and a click source, so the same view is stored in
    // ivGoFollow and in viewGoFollow. The chat button below follows the same pattern.
    view = b_2.a(source, R.id.iv_go_follow, "field 'ivGoFollow' and method 'onClick'");
    target.ivGoFollow = b_2.b(view, R.id.iv_go_follow, "field 'ivGoFollow'", ImageView.class);
    viewGoFollow = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        // Both listeners call the same onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    target.tvFollowNumber = b_2.a(source, R.id.tv_follow_number, "field 'tvFollowNumber'", TextView.class);
    target.llFollow = b_2.a(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.tvCommentNumber = b_2.a(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    target.llComment = b_2.a(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvFansNumber = b_2.a(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
    target.llFans = b_2.a(source, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    target.llShowNumber = b_2.a(source, R.id.ll_show_number, "field 'llShowNumber'", LinearLayout.class);
    target.tvGerenjianjie = b_2.a(source, R.id.tv_gerenjianjie, "field 'tvGerenjianjie'", CollapsibleTextView.class);
    target.tvBeijingziliao = b_2.a(source, R.id.tv_beijingziliao, "field 'tvBeijingziliao'", CollapsibleTextView.class);
    target.tvTouzianli = b_2.a(source, R.id.tv_touzianli, "field 'tvTouzianli'", TextView.class);
    target.flInvestorTags = b_2.a(source, R.id.fl_investor_tags, "field 'flInvestorTags'", FlowLayout.class);
    target.tvSuccessNum = b_2.a(source, R.id.tv_success_num, "field 'tvSuccessNum'", TextView.class);
    target.tvMultiple = b_2.a(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    target.tvWorkYear = b_2.a(source, R.id.tv_work_year, "field 'tvWorkYear'", TextView.class);
    target.llInvestDirection = b_2.a(source, R.id.ll_invest_direction, "field 'llInvestDirection'", LinearLayout.class);
    view = b_2.a(source, R.id.btn_start_chat, "field 'btnStartChat' and method 'onClick'");
    target.btnStartChat = b_2.b(view, R.id.btn_start_chat, "field 'btnStartChat'", Button.class);
    viewStartChat = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestorDetailActivity target = this.target;
    // Unbinding works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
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

    // The saved views are used here to remove the listeners set in the constructor, and then they
    // are released.
    viewGoFollow.setOnClickListener(null);
    viewGoFollow = null;
    viewStartChat.setOnClickListener(null);
    viewStartChat = null;
  }
}
