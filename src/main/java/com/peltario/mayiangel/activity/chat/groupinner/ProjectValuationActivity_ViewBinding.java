/*
 * Binds ProjectValuationActivity's annotated fields to its views and routes clicks from its four
 * buttons to the activity's onClick. The constructor looks up each view by id in the source view,
 * assigns the field-bound ones to the activity and attaches a debouncing listener to each button.
 * unbind clears the fields and detaches every listener, and may be called only once.
 */
package com.peltario.mayiangel.activity.chat.groupinner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.listview.XListView;

public class ProjectValuationActivity_ViewBinding implements Unbinder {
  private ProjectValuationActivity target;

  /**
   * One reference per clickable view so unbind can detach every listener, including those on
   * buttons the activity keeps no field for.
   */
  private View viewBtnOpenValuation;

  private View viewBtnAddValuation;

  private View viewBtnAddValuation2;

  private View viewBtnReviseAmount;

  @UiThread
  public ProjectValuationActivity_ViewBinding(final ProjectValuationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the string names the field in that message.
    target.xlValuationInvestors = Utils.findRequiredViewAsType(source, R.id.xl_valuation_investors, "field 'xlValuationInvestors'", XListView.class);
    target.llBottomGoToValuation = Utils.findRequiredViewAsType(source, R.id.ll_bottom_go_to_valuation, "field 'llBottomGoToValuation'", LinearLayout.class);
    target.llBottomReviseAmount = Utils.findRequiredViewAsType(source, R.id.ll_bottom_revise_amount, "field 'llBottomReviseAmount'", LinearLayout.class);
    target.llBottomGoToValuationInEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_go_to_valuation_in_empty_view, "field 'llBottomGoToValuationInEmptyView'", LinearLayout.class);
    target.tvTipAbove = Utils.findRequiredViewAsType(source, R.id.tv_tip_above, "field 'tvTipAbove'", TextView.class);
    target.tvTipBelow = Utils.findRequiredViewAsType(source, R.id.tv_tip_below, "field 'tvTipBelow'", TextView.class);
    // The open-valuation button is both assigned to a field and wired to onClick, so it is fetched
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_open_valuation, "field 'btnOpenValuation' and method 'onClick'");
    target.btnOpenValuation = Utils.castView(view, R.id.btn_open_valuation, "field 'btnOpenValuation'", Button.class);
    viewBtnOpenValuation = view;
    // Each listener only forwards to target.onClick, which tells the buttons apart by view id; the
    // debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
    // The add-valuation and revise-amount buttons have no field in the activity, so they are
    // looked up only to attach click listeners.
    view = Utils.findRequiredView(source, R.id.btn_add_valuation, "method 'onClick'");
    viewBtnAddValuation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_valuation2, "method 'onClick'");
    viewBtnAddValuation2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_revise_amount, "method 'onClick'");
    viewBtnReviseAmount = view;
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
    ProjectValuationActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlValuationInvestors = null;
    target.llBottomGoToValuation = null;
    target.llBottomReviseAmount = null;
    target.llBottomGoToValuationInEmptyView = null;
    target.tvTipAbove = null;
    target.tvTipBelow = null;
    target.btnOpenValuation = null;
    target.llEmpty = null;

    // Detaching each listener removes the views' references to this binding and, through its
    // target, to the activity.
    viewBtnOpenValuation.setOnClickListener(null);
    viewBtnOpenValuation = null;
    viewBtnAddValuation.setOnClickListener(null);
    viewBtnAddValuation = null;
    viewBtnAddValuation2.setOnClickListener(null);
    viewBtnAddValuation2 = null;
    viewBtnReviseAmount.setOnClickListener(null);
    viewBtnReviseAmount = null;
  }
}
