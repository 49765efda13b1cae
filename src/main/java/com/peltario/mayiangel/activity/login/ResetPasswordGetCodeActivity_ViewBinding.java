/*
 * Wires a ResetPasswordGetCodeActivity to its inflated view tree. The constructor finds each
 * required view by id, assigns the typed views to the activity's eight fields, and attaches
 * debounced click listeners that forward to the activity's onClick for the back icon, resend link,
 * send button, verify button and root view. unbind clears those fields and detaches all five
 * listeners, and a second call throws.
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

public class ResetPasswordGetCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; setting it to null marks the binding as cleared.
   */
  private ResetPasswordGetCodeActivity target;

  /**
   * The five click-bound views are kept here so unbind can remove their listeners; the root view
   * has no activity field, so viewRootView is its only reference.
   */
  private View viewIvGoBack;

  private View viewTvResendCode;

  private View viewBtnSendCode;

  private View viewBtnVerify;

  private View viewRootView;

  @UiThread
  public ResetPasswordGetCodeActivity_ViewBinding(final ResetPasswordGetCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method
    // from the description string.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'onClick'");
    target.ivGoBack = Utils.castView(view, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    viewIvGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // underline is assigned as a plain View with no cast, since the activity only sets its
    // background color.
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The view is looked up untyped for its listener, then cast to TextView for the activity's
    // field; a different widget type in the layout makes castView throw.
    view = Utils.findRequiredView(source, R.id.tv_resend_code, "field 'tvResendCode' and method 'onClick'");
    target.tvResendCode = Utils.castView(view, R.id.tv_resend_code, "field 'tvResendCode'", TextView.class);
    viewTvResendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
    viewBtnSendCode = view;
    // The debouncing wrapper ignores a click that follows too closely on one it just handled, so a
    // quick double tap on send triggers a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onClick'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    viewBtnVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The root view is needed only for its click listener, so no activity field is set for it.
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
    ResetPasswordGetCodeActivity target = this.target;
    // A repeated unbind throws instead of touching the already-cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.ivGoBack = null;
    target.etInput = null;
    target.underline = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.tvResendCode = null;
    target.btnSendCode = null;
    target.btnVerify = null;

    // Removing the listeners releases the anonymous instances that capture the activity as target.
    viewIvGoBack.setOnClickListener(null);
    viewIvGoBack = null;
    viewTvResendCode.setOnClickListener(null);
    viewTvResendCode = null;
    viewBtnSendCode.setOnClickListener(null);
    viewBtnSendCode = null;
    viewBtnVerify.setOnClickListener(null);
    viewBtnVerify = null;
    viewRootView.setOnClickListener(null);
    viewRootView = null;
  }
}
