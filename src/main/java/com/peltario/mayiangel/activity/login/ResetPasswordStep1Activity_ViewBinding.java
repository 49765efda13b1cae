/*
 * Ties ResetPasswordStep1Activity to its layout: it finds the two input fields, the send-code text
 * and the next button by id and stores them in the activity's fields. It routes clicks on the last
 * two to the activity's onClick through DebouncingOnClickListener. unbind reverses this once; a
 * second call throws IllegalStateException.
 */
package com.peltario.mayiangel.activity.login;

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

public class ResetPasswordStep1Activity_ViewBinding implements Unbinder {
  private ResetPasswordStep1Activity target;

  /**
   * Both click sources are kept so unbind can remove the listeners set here.
   */
  private View sendCodeView;
  private View nextView;

  @UiThread
  public ResetPasswordStep1Activity_ViewBinding(final ResetPasswordStep1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type, so a
    // layout mismatch fails at bind time instead of at first use.
    target.etTelNumber = Utils.findRequiredViewAsType(source, R.id.et_tel_number, "field 'etTelNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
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
    ResetPasswordStep1Activity target = this.target;
    // Reading and clearing target first is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTelNumber = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.btnNext = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
