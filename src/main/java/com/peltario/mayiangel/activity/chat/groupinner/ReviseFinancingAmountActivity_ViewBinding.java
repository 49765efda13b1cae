/*
 * Connects ReviseFinancingAmountActivity's annotated fields to views in the given source hierarchy
 * and sends clicks on the open-intention button to its onClick. The constructor resolves each id
 * once and installs the click listener. unbind clears every field and detaches that listener, and
 * it may be called only once.
 */
package com.peltario.mayiangel.activity.chat.groupinner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class ReviseFinancingAmountActivity_ViewBinding implements Unbinder {
  private ReviseFinancingAmountActivity target;

  /**
   * The button is held apart from the target so unbind can still reach it after clearing the
   * target's fields.
   */
  private View btnOpenInvestmentIntentionView;

  @UiThread
  public ReviseFinancingAmountActivity_ViewBinding(final ReviseFinancingAmountActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name in its message if the id is absent from the
    // layout or the view is a different class. A layout change therefore fails at bind time
    // instead of later with a null.
    target.tvValuationResult = Utils.findRequiredViewAsType(source, R.id.tv_valuation_result, "field 'tvValuationResult'", TextView.class);
    target.llValuationResult = Utils.findRequiredViewAsType(source, R.id.ll_valuation_result, "field 'llValuationResult'", LinearLayout.class);
    target.etFinancingAmount = Utils.findRequiredViewAsType(source, R.id.et_financing_amount, "field 'etFinancingAmount'", EditText.class);
    target.etTransferRatio = Utils.findRequiredViewAsType(source, R.id.et_transfer_ratio, "field 'etTransferRatio'", EditText.class);
    target.tvPopValuationResult = Utils.findRequiredViewAsType(source, R.id.tv_pop_valuation_result, "field 'tvPopValuationResult'", TextView.class);
    target.llPopValuationResult = Utils.findRequiredViewAsType(source, R.id.ll_pop_valuation_result, "field 'llPopValuationResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_open_investment_intention, "field 'btnOpenInvestmentIntention' and method 'onClick'");
    target.btnOpenInvestmentIntention = Utils.castView(view, R.id.btn_open_investment_intention, "field 'btnOpenInvestmentIntention'", Button.class);
    btnOpenInvestmentIntentionView = view;
    // The debouncing listener drops a click that arrives before the main thread has run since the
    // last accepted one, so a fast double tap runs the validation and submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviseFinancingAmountActivity target = this.target;
    // Calling unbind a second time throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValuationResult = null;
    target.llValuationResult = null;
    target.etFinancingAmount = null;
    target.etTransferRatio = null;
    target.tvPopValuationResult = null;
    target.llPopValuationResult = null;
    target.btnOpenInvestmentIntention = null;
    target.llBottom = null;
    target.slView = null;

    // Detaching the listener drops its reference to the activity, which it holds through the
    // captured target.
    btnOpenInvestmentIntentionView.setOnClickListener(null);
    btnOpenInvestmentIntentionView = null;
  }
}
