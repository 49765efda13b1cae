/*
 * Connects RegisterActivity to its layout. The constructor finds each required view under source,
 * assigns the typed views to the activity's fields, and sends clicks from five of them to the
 * activity's onClick, which tells them apart by id. unbind clears the activity's fields and
 * removes those five listeners, and it may be called only once per binding.
 */
package com.peltario.mayiangel.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; the check in unbind relies on that.
   */
  private RegisterActivity target;

  /**
   * The five View fields keep the clickable views so unbind can remove their listeners.
   */
  private View ivGoBackView;

  private View llGetCodeView;

  private View btnRegisterView;

  private View tvServiceAgreementView;

  private View tvPrivacyPolicyView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description in its message; castView then fails if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'onClick'");
    target.ivGoBack = Utils.castView(view, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    ivGoBackView = view;
    // The debouncing wrapper drops rapid repeat clicks before forwarding to the activity's single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are bound directly by type, and this class keeps no copy of
    // them.
    target.etTelNumber = Utils.findRequiredViewAsType(source, R.id.et_tel_number, "field 'etTelNumber'", EditText.class);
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
    target.etSetPassword = Utils.findRequiredViewAsType(source, R.id.et_set_password, "field 'etSetPassword'", EditText.class);
    target.etUserNickname = Utils.findRequiredViewAsType(source, R.id.et_user_nickname, "field 'etUserNickname'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "field 'tvServiceAgreement' and method 'onClick'");
    target.tvServiceAgreement = Utils.castView(view, R.id.tv_service_agreement, "field 'tvServiceAgreement'", TextView.class);
    tvServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onClick'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvGetCode and llGetCode both end up on the activity, which hands them to the countdown timer
    // after a code is sent.
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target null and throws; clearing it before the other steps ensures
    // that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoBack = null;
    target.etTelNumber = null;
    target.etCode = null;
    target.llGetCode = null;
    target.etSetPassword = null;
    target.etUserNickname = null;
    target.etRealName = null;
    target.btnRegister = null;
    target.tvServiceAgreement = null;
    target.tvPrivacyPolicy = null;
    target.tvGetCode = null;
    target.sv = null;

    // Detaching the listeners releases their hold on the activity.
    ivGoBackView.setOnClickListener(null);
    ivGoBackView = null;
    llGetCodeView.setOnClickListener(null);
    llGetCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvServiceAgreementView.setOnClickListener(null);
    tvServiceAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
