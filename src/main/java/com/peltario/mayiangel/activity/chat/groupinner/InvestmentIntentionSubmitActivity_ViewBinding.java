/*
 * Binds InvestmentIntentionSubmitActivity's annotated fields to its views and routes the confirm
 * button's clicks to the activity's onClick. The constructor looks up each view by id in the
 * source view, assigns it to the activity's field and attaches a debouncing click listener. unbind
 * clears those fields and detaches the listener, and may be called only once.
 */
package com.peltario.mayiangel.activity.chat.groupinner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class InvestmentIntentionSubmitActivity_ViewBinding implements Unbinder {
  private InvestmentIntentionSubmitActivity target;

  /**
   * Held separately from target.btnEnsure so unbind can still remove the listener after clearing
   * the activity's field.
   */
  private View viewBtnEnsure;

  @UiThread
  public InvestmentIntentionSubmitActivity_ViewBinding(final InvestmentIntentionSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the description string names
    // what was expected in that message.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    viewBtnEnsure = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to onClick, which helps
    // avoid a second submission request from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvInvestmentIntentionPrompt = Utils.findRequiredViewAsType(source, R.id.tv_investment_intention_prompt, "field 'tvInvestmentIntentionPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestmentIntentionSubmitActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEnsure = null;
    target.etInputContent = null;
    target.tvTip = null;
    target.tvInvestmentIntentionPrompt = null;

    // Detaching the listener removes the button's reference to this binding and, through its
    // target, to the activity.
    viewBtnEnsure.setOnClickListener(null);
    viewBtnEnsure = null;
  }
}
