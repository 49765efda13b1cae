/*
 * Connects GroupChatSettingActivity's annotated fields to views in its content view and forwards
 * clicks on six views to its onClick. The constructor needs the layout already inflated, since
 * every lookup is required; unbind then undoes the binding once, clearing the fields and removing
 * the listeners. A View field is kept for each clicked view, so that unbind can reach even the
 * clear-history row, which has no field in the activity.
 */
package com.peltario.mayiangel.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.MyGridView;

public class GroupChatSettingActivity_ViewBinding implements Unbinder {
  private GroupChatSettingActivity target;

  private View viewProjectDetail;

  private View viewProjectValuation;

  private View viewInvestmentDirection;

  private View viewNoNotify;

  private View viewQuit;

  private View viewEmptyHistory;

  /**
   * findRequiredView and castView throw if an id is absent or a view is not the expected class,
   * naming the field in the message.
   */
  @UiThread
  public GroupChatSettingActivity_ViewBinding(final GroupChatSettingActivity target, View source) {
    this.target = target;

    View view;
    target.gvMembers = Utils.findRequiredViewAsType(source, R.id.gv_members, "field 'gvMembers'", MyGridView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_project_detail, "field 'llProjectDetail' and method 'onClick'");
    target.llProjectDetail = Utils.castView(view, R.id.ll_project_detail, "field 'llProjectDetail'", LinearLayout.class);
    viewProjectDetail = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap does not open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project_valuation, "field 'llProjectValuation' and method 'onClick'");
    target.llProjectValuation = Utils.castView(view, R.id.ll_project_valuation, "field 'llProjectValuation'", LinearLayout.class);
    viewProjectValuation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_investment_direction, "field 'llInvestmentDirection' and method 'onClick'");
    target.llInvestmentDirection = Utils.castView(view, R.id.ll_investment_direction, "field 'llInvestmentDirection'", LinearLayout.class);
    viewInvestmentDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_no_notify, "field 'swNoNotify' and method 'onClick'");
    target.swNoNotify = Utils.castView(view, R.id.sw_no_notify, "field 'swNoNotify'", Switch.class);
    viewNoNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'onClick'");
    target.btnQuit = Utils.castView(view, R.id.btn_quit, "field 'btnQuit'", Button.class);
    viewQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clear-history row is bound only to the click method, so this reference exists just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_empty_history, "method 'onClick'");
    viewEmptyHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatSettingActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvMembers = null;
    target.tvMemberCount = null;
    target.llProjectDetail = null;
    target.llProjectValuation = null;
    target.llInvestmentDirection = null;
    target.swNoNotify = null;
    target.btnQuit = null;

    // The anonymous listeners capture the activity, so removing them keeps these views from
    // holding it after unbind.
    viewProjectDetail.setOnClickListener(null);
    viewProjectDetail = null;
    viewProjectValuation.setOnClickListener(null);
    viewProjectValuation = null;
    viewInvestmentDirection.setOnClickListener(null);
    viewInvestmentDirection = null;
    viewNoNotify.setOnClickListener(null);
    viewNoNotify = null;
    viewQuit.setOnClickListener(null);
    viewQuit = null;
    viewEmptyHistory.setOnClickListener(null);
    viewEmptyHistory = null;
  }
}
