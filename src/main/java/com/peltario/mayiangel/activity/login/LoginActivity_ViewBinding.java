/*
 * Connects LoginActivity to its inflated layout. The constructor looks up each required view by id
 * under source, assigns the typed views to the activity's fields, and sends clicks from eleven
 * views to the activity's single onClick. unbind reverses this: it nulls the activity's fields and
 * detaches every listener the constructor attached. The constructor must run on the UI thread
 * after the layout exists. unbind may run at most once per binding, and a second call throws.
 */
package com.peltario.mayiangel.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here is what marks the binding as already cleared.
   */
  private LoginActivity target;

  /**
   * This and the other View fields below exist only so unbind can remove the click listeners; the
   * activity never sees them.
   */
  private View ivIsShowView;

  private View btnLoginView;

  private View tvLoginByPasswordView;

  private View tvLoginByCodeView;

  private View llGetCodeView;

  private View ivTelNumberByPasswordClearView;

  private View ivTelNumberByCodeClearView;

  private View rootView;

  private View tvRegisterView;

  private View tvForgetView;

  private View ivGoBackView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message if the id is absent, so a
    // layout missing any of these ids fails at construction instead of leaving a null field for
    // later.
    view = Utils.findRequiredView(source, R.id.iv_isShow, "field 'ivIsShow' and method 'onClick'");
    // castView checks that the found view really is an ImageView before assigning it, so changing
    // the widget type in the layout without changing the field type fails here.
    target.ivIsShow = Utils.castView(view, R.id.iv_isShow, "field 'ivIsShow'", ImageView.class);
    ivIsShowView = view;
    // Every listener forwards to the same target.onClick, which tells views apart by id; the
    // debouncing wrapper drops rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_password, "field 'tvLoginByPassword' and method 'onClick'");
    target.tvLoginByPassword = Utils.castView(view, R.id.tv_login_by_password, "field 'tvLoginByPassword'", TextView.class);
    tvLoginByPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_code, "field 'tvLoginByCode' and method 'onClick'");
    target.tvLoginByCode = Utils.castView(view, R.id.tv_login_by_code, "field 'tvLoginByCode'", TextView.class);
    tvLoginByCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These seven views are bound as fields only, with no listener, so this class keeps no copy of
    // them for unbinding.
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.llLoginByPassword = Utils.findRequiredViewAsType(source, R.id.ll_login_by_password, "field 'llLoginByPassword'", LinearLayout.class);
    target.etTelNumberByPassword = Utils.findRequiredViewAsType(source, R.id.et_tel_number_by_password, "field 'etTelNumberByPassword'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.llLoginByCode = Utils.findRequiredViewAsType(source, R.id.ll_login_by_code, "field 'llLoginByCode'", LinearLayout.class);
    target.etTelNumberByCode = Utils.findRequiredViewAsType(source, R.id.et_tel_number_by_code, "field 'etTelNumberByCode'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_get_code, "field 'llGetCode' and method 'onClick'");
    target.llGetCode = Utils.castView(view, R.id.ll_get_code, "field 'llGetCode'", LinearLayout.class);
    llGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tel_number_by_password_clear, "field 'ivTelNumberByPasswordClear' and method 'onClick'");
    target.ivTelNumberByPasswordClear = Utils.castView(view, R.id.iv_tel_number_by_password_clear, "field 'ivTelNumberByPasswordClear'", ImageView.class);
    ivTelNumberByPasswordClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tel_number_by_code_clear, "field 'ivTelNumberByCodeClear' and method 'onClick'");
    target.ivTelNumberByCodeClear = Utils.castView(view, R.id.iv_tel_number_by_code_clear, "field 'ivTelNumberByCodeClear'", ImageView.class);
    ivTelNumberByCodeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, four views are bound for clicks only; the activity has no field for them, so
    // each view is kept only in this class's own field.
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'onClick'");
    ivGoBackView = view;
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
    // The target is copied and the field cleared before any other step, so a second unbind throws
    // at the null check even if the first one stopped partway.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and any activity code that touches them
    // after unbind gets null.
    target.ivIsShow = null;
    target.btnLogin = null;
    target.tvLoginByPassword = null;
    target.tvLoginByCode = null;
    target.tvGetCode = null;
    target.llLoginByPassword = null;
    target.etTelNumberByPassword = null;
    target.etPassword = null;
    target.llLoginByCode = null;
    target.etTelNumberByCode = null;
    target.etCode = null;
    target.llGetCode = null;
    target.ivTelNumberByPasswordClear = null;
    target.ivTelNumberByCodeClear = null;

    // Removing each listener drops the anonymous class's reference to the activity, which the
    // views would otherwise keep reachable.
    ivIsShowView.setOnClickListener(null);
    ivIsShowView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginByPasswordView.setOnClickListener(null);
    tvLoginByPasswordView = null;
    tvLoginByCodeView.setOnClickListener(null);
    tvLoginByCodeView = null;
    llGetCodeView.setOnClickListener(null);
    llGetCodeView = null;
    ivTelNumberByPasswordClearView.setOnClickListener(null);
    ivTelNumberByPasswordClearView = null;
    ivTelNumberByCodeClearView.setOnClickListener(null);
    ivTelNumberByCodeClearView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    ivGoBackView.setOnClickListener(null);
    ivGoBackView = null;
  }
}
