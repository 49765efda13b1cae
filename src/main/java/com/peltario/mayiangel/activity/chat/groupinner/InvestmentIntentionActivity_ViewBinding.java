/*
 * Connects the activity's annotated fields and its click handler to the views under a given root.
 * Each required view is looked up by id, cast to the field's type and stored on the target, and
 * five buttons get listeners that forward to target.onClick. The view references are kept so that
 * unbind can remove those listeners; unbind also sets the target's fields to null and can run only
 * once.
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

public class InvestmentIntentionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings have already been cleared.
   */
  private InvestmentIntentionActivity target;

  /**
   * These references are kept only so that unbind can remove the click listeners again.
   */
  private View viewOpenInvestmentIntention;
  private View viewAddInvestmentIntention;
  private View viewAddInvestmentIntention2;
  private View viewUndoInvestmentIntention;
  private View viewAddMoreInvestmentIntention;

  @UiThread
  public InvestmentIntentionActivity_ViewBinding(final InvestmentIntentionActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the lookup throws an exception whose
    // message contains the description string.
    target.xlInvestmentIntentionList = Utils.findRequiredViewAsType(source, R.id.xl_investment_intention_list, "field 'xlInvestmentIntentionList'", XListView.class);
    target.llBottomAddInvestmentIntention = Utils.findRequiredViewAsType(source, R.id.ll_bottom_add_investment_intention, "field 'llBottomAddInvestmentIntention'", LinearLayout.class);
    target.tvTipAbove = Utils.findRequiredViewAsType(source, R.id.tv_tip_above, "field 'tvTipAbove'", TextView.class);
    target.tvTipBelow = Utils.findRequiredViewAsType(source, R.id.tv_tip_below, "field 'tvTipBelow'", TextView.class);
    // This button is both a field and a click source, so it is looked up once and the same view is
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_open_investment_intention, "field 'btnOpenInvestmentIntention' and method 'onClick'");
    target.btnOpenInvestmentIntention = Utils.castView(view, R.id.btn_open_investment_intention, "field 'btnOpenInvestmentIntention'", Button.class);
    viewOpenInvestmentIntention = view;
    // The debouncing listener ignores further clicks on any debounced view until the first click
    // has been handled, so a double tap starts only one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llBottomAddInvestmentIntentionInEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_add_investment_intention_in_empty_view, "field 'llBottomAddInvestmentIntentionInEmptyView'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
    target.llBottomReviseAmount = Utils.findRequiredViewAsType(source, R.id.ll_bottom_revise_amount, "field 'llBottomReviseAmount'", LinearLayout.class);
    // This button has no field, only the click handler, so it is kept solely for detaching.
    view = Utils.findRequiredView(source, R.id.btn_add_investment_intention, "method 'onClick'");
    viewAddInvestmentIntention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_investment_intention2, "method 'onClick'");
    viewAddInvestmentIntention2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_undo_investment_intention, "method 'onClick'");
    viewUndoInvestmentIntention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_more_investment_intention, "method 'onClick'");
    viewAddMoreInvestmentIntention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestmentIntentionActivity target = this.target;
    // A second call throws, because the target reference was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null stops the activity from holding on to its views after
    // unbinding.
    target.xlInvestmentIntentionList = null;
    target.llBottomAddInvestmentIntention = null;
    target.tvTipAbove = null;
    target.tvTipBelow = null;
    target.btnOpenInvestmentIntention = null;
    target.llBottomAddInvestmentIntentionInEmptyView = null;
    target.llEmpty = null;
    target.llBottomReviseAmount = null;

    // The anonymous listeners capture target, so removing them breaks the link from the views back
    // to the activity.
    viewOpenInvestmentIntention.setOnClickListener(null);
    viewOpenInvestmentIntention = null;
    viewAddInvestmentIntention.setOnClickListener(null);
    viewAddInvestmentIntention = null;
    viewAddInvestmentIntention2.setOnClickListener(null);
    viewAddInvestmentIntention2 = null;
    viewUndoInvestmentIntention.setOnClickListener(null);
    viewUndoInvestmentIntention = null;
    viewAddMoreInvestmentIntention.setOnClickListener(null);
    viewAddMoreInvestmentIntention = null;
  }
}
