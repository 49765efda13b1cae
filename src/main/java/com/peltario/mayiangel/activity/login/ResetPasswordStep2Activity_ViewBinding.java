/*
 * Ties ResetPasswordStep2Activity to its layout: it finds the submit button, the new-password
 * field and the confirm field by id. Submit clicks are sent to the activity's onClick through
 * DebouncingOnClickListener. unbind nulls those fields, detaches the listener and refuses a second
 * call.
 */
package com.peltario.mayiangel.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class ResetPasswordStep2Activity_ViewBinding implements Unbinder {
  private ResetPasswordStep2Activity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View submitView;

  @UiThread
  public ResetPasswordStep2Activity_ViewBinding(final ResetPasswordStep2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etEnsurePassword = Utils.findRequiredViewAsType(source, R.id.et_ensure_password, "field 'etEnsurePassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordStep2Activity target = this.target;
    // A null target means unbind already ran; throwing stops a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.etNewPassword = null;
    target.etEnsurePassword = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
