/*
 * Connects a ResetPasswordActivity to its inflated view tree. The constructor looks up each
 * required view by id, stores the typed views in the activity's fields, and routes clicks on the
 * back icon, submit button and root view to the activity's onClick through
 * DebouncingOnClickListener. unbind reverses this by clearing the activity's fields and the three
 * listeners, and it can succeed only once.
 */
package com.peltario.mayiangel.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind uses null to detect a second call.
   */
  private ResetPasswordActivity target;

  /**
   * Click-bound views are kept here so unbind can detach their listeners after the activity's
   * fields are cleared; the root view has no activity field, so viewRootView is its only
   * reference.
   */
  private View viewIvGoBack;

  private View viewBtnResetAndLogin;

  private View viewRootView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'onClick'");
    target.ivGoBack = Utils.castView(view, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    viewIvGoBack = view;
    // The debouncing wrapper ignores a click that follows too closely on one it just handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTelNumber = Utils.findRequiredViewAsType(source, R.id.tv_tel_number, "field 'tvTelNumber'", TextView.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etEnsurePassword = Utils.findRequiredViewAsType(source, R.id.et_ensure_password, "field 'etEnsurePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_and_login, "field 'btnResetAndLogin' and method 'onClick'");
    target.btnResetAndLogin = Utils.castView(view, R.id.btn_reset_and_login, "field 'btnResetAndLogin'", Button.class);
    viewBtnResetAndLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onClick'");
    viewRootView = view;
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
    ResetPasswordActivity target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoBack = null;
    target.tvTelNumber = null;
    target.etNewPassword = null;
    target.etEnsurePassword = null;
    target.btnResetAndLogin = null;

    // Removing the listeners drops the anonymous instances that capture the activity as target.
    viewIvGoBack.setOnClickListener(null);
    viewIvGoBack = null;
    viewBtnResetAndLogin.setOnClickListener(null);
    viewBtnResetAndLogin = null;
    viewRootView.setOnClickListener(null);
    viewRootView = null;
  }
}
