/*
 * Connects RegisterStep1Activity's annotated fields to views in its layout and sends clicks on the
 * send-code label, eye icon and next button to the activity's onClick. The constructor finds each
 * view by id and assigns it to the activity. unbind undoes all of this and can run only once,
 * because a second call throws.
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

public class RegisterStep1Activity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private RegisterStep1Activity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after it has
   * nulled the activity's fields.
   */
  private View viewTvSendCode;

  private View viewBtnNext;

  private View viewIvIsShow;

  @UiThread
  public RegisterStep1Activity_ViewBinding(final RegisterStep1Activity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing from the layout or the view is of another type. The
    // description string names the field in that error.
    target.etTelNumber = Utils.findRequiredViewAsType(source, R.id.et_tel_number, "field 'etTelNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewTvSendCode = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity's single
    // onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_isShow, "field 'ivIsShow' and method 'onClick'");
    target.ivIsShow = Utils.castView(view, R.id.iv_isShow, "field 'ivIsShow'", ImageView.class);
    viewIvIsShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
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
    RegisterStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTelNumber = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPassword = null;
    target.ivIsShow = null;
    target.btnNext = null;

    // The anonymous listeners hold target, so detaching them means these views no longer keep a
    // reference to the activity.
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewIvIsShow.setOnClickListener(null);
    viewIvIsShow = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
