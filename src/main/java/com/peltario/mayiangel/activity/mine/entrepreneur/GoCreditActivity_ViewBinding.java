/*
 * Connects a GoCreditActivity's widget fields to the views in an inflated layout, and sends twelve
 * of those views' clicks to the activity's onClick. The constructor finds each view by resource
 * id, casts it to the field's widget type and stores it on the activity. Each clickable view also
 * gets a debouncing listener, and a reference to it is kept in this object so unbind can detach
 * the listener later. The constructor must run on the UI thread after the layout exists. unbind
 * may run only once: it clears every activity field and listener, and a second call throws.
 */
package com.peltario.mayiangel.activity.mine.entrepreneur;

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

/**
 * Holds the activity plus the clickable views between binding and unbinding; after unbind it holds
 * nothing.
 */
public class GoCreditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here is how unbind detects that bindings
   * were already released.
   */
  private GoCreditActivity target;

  /**
   * This and the other view fields below hold only the views that received a click listener, so
   * unbind can remove exactly those listeners without looking the views up again.
   */
  private View viewLlLocation;

  private View viewIvSurveyAgreement;

  private View viewIvSurveyDescription;

  private View viewBtnAgreement;

  private View viewBtnGoSign;

  private View viewBtnPersonalInfoNext;

  private View viewBtnAuthorizedNext;

  private View viewIvPayDescription;

  private View viewBtnGoPay;

  private View viewBtnAuthorizedDone;

  private View viewBtnPayCompleted;

  private View viewBtnPreviewSignDocument;

  /**
   * Assigns every widget field on the target and wires the clicks; a view whose id is absent from
   * source makes the lookup fail with a message naming the field.
   */
  @UiThread
  public GoCreditActivity_ViewBinding(final GoCreditActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because both the cast field and the listener need the same
    // raw view.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for views that
    // only need a field and no listener.
    target.ivPersonalInfo = Utils.findRequiredViewAsType(source, R.id.iv_personal_info, "field 'ivPersonalInfo'", ImageView.class);
    target.tvPersonalInfo = Utils.findRequiredViewAsType(source, R.id.tv_personal_info, "field 'tvPersonalInfo'", TextView.class);
    target.llPersonalInfo = Utils.findRequiredViewAsType(source, R.id.ll_personal_info, "field 'llPersonalInfo'", LinearLayout.class);
    target.ivAuthorized = Utils.findRequiredViewAsType(source, R.id.iv_authorized, "field 'ivAuthorized'", ImageView.class);
    target.tvAuthorized = Utils.findRequiredViewAsType(source, R.id.tv_authorized, "field 'tvAuthorized'", TextView.class);
    target.llAuthorized = Utils.findRequiredViewAsType(source, R.id.ll_authorized, "field 'llAuthorized'", LinearLayout.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etTelNumber = Utils.findRequiredViewAsType(source, R.id.tv_tel_number, "field 'etTelNumber'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Clickable views are found first as plain Views and cast afterwards, so the uncast view can
    // be saved and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onClick'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    // Saved so unbind can clear this view's listener.
    viewLlLocation = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners call the same onClick with the clicked view, so the activity has to
        // tell them apart by that view.
        target.onClick(v);
      }
    });
    target.etEmergencyContact = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact, "field 'etEmergencyContact'", EditText.class);
    target.etEmergencyContactTel = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact_tel, "field 'etEmergencyContactTel'", EditText.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.llPersonalInfoContent = Utils.findRequiredViewAsType(source, R.id.ll_personal_info_content, "field 'llPersonalInfoContent'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", ScrollView.class);
    // Same pattern as the location row: field, saved view, forwarding listener.
    view = Utils.findRequiredView(source, R.id.iv_survey_agreement, "field 'ivSurveyAgreement' and method 'onClick'");
    target.ivSurveyAgreement = Utils.castView(view, R.id.iv_survey_agreement, "field 'ivSurveyAgreement'", ImageView.class);
    viewIvSurveyAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_survey_description, "field 'ivSurveyDescription' and method 'onClick'");
    target.ivSurveyDescription = Utils.castView(view, R.id.iv_survey_description, "field 'ivSurveyDescription'", ImageView.class);
    viewIvSurveyDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agreement, "field 'btnAgreement' and method 'onClick'");
    target.btnAgreement = Utils.castView(view, R.id.btn_agreement, "field 'btnAgreement'", Button.class);
    viewBtnAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_sign, "field 'btnGoSign' and method 'onClick'");
    target.btnGoSign = Utils.castView(view, R.id.btn_go_sign, "field 'btnGoSign'", Button.class);
    viewBtnGoSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_personal_info_next, "field 'btnPersonalInfoNext' and method 'onClick'");
    target.btnPersonalInfoNext = Utils.castView(view, R.id.btn_personal_info_next, "field 'btnPersonalInfoNext'", Button.class);
    viewBtnPersonalInfoNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_authorized_next, "field 'btnAuthorizedNext' and method 'onClick'");
    target.btnAuthorizedNext = Utils.castView(view, R.id.btn_authorized_next, "field 'btnAuthorizedNext'", Button.class);
    viewBtnAuthorizedNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain lookups like this one carry no listener and so have no matching field in this class.
    target.llAuthorizedContent = Utils.findRequiredViewAsType(source, R.id.ll_authorized_content, "field 'llAuthorizedContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pay_description, "field 'ivPayDescription' and method 'onClick'");
    target.ivPayDescription = Utils.castView(view, R.id.iv_pay_description, "field 'ivPayDescription'", ImageView.class);
    viewIvPayDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPayIdCard = Utils.findRequiredViewAsType(source, R.id.et_pay_id_card, "field 'etPayIdCard'", EditText.class);
    target.etPayBankCard = Utils.findRequiredViewAsType(source, R.id.et_pay_bank_card, "field 'etPayBankCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_go_pay, "field 'btnGoPay' and method 'onClick'");
    target.btnGoPay = Utils.castView(view, R.id.btn_go_pay, "field 'btnGoPay'", Button.class);
    viewBtnGoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pay step's content container; like the other content panels it is only bound here, with
    // no listener.
    target.llPayContent = Utils.findRequiredViewAsType(source, R.id.ll_pay_content, "field 'llPayContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_authorized_done, "field 'btnAuthorizedDone' and method 'onClick'");
    target.btnAuthorizedDone = Utils.castView(view, R.id.btn_authorized_done, "field 'btnAuthorizedDone'", Button.class);
    viewBtnAuthorizedDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llAuthorizedIng = Utils.findRequiredViewAsType(source, R.id.ll_authorized_ing, "field 'llAuthorizedIng'", LinearLayout.class);
    target.llAuthorizedDone = Utils.findRequiredViewAsType(source, R.id.ll_authorized_done, "field 'llAuthorizedDone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_completed, "field 'btnPayCompleted' and method 'onClick'");
    target.btnPayCompleted = Utils.castView(view, R.id.btn_pay_completed, "field 'btnPayCompleted'", Button.class);
    viewBtnPayCompleted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPayCompleted = Utils.findRequiredViewAsType(source, R.id.ll_pay_completed, "field 'llPayCompleted'", LinearLayout.class);
    target.llPayIng = Utils.findRequiredViewAsType(source, R.id.ll_pay_ing, "field 'llPayIng'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_preview_sign_document, "field 'btnPreviewSignDocument' and method 'onClick'");
    target.btnPreviewSignDocument = Utils.castView(view, R.id.btn_preview_sign_document, "field 'btnPreviewSignDocument'", Button.class);
    viewBtnPreviewSignDocument = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound last, after every listener is already set; the order of lookups does not affect the
    // result.
    target.etPayName = Utils.findRequiredViewAsType(source, R.id.et_pay_name, "field 'etPayName'", EditText.class);
  }

  /**
   * Releases everything the constructor bound; the CallSuper annotation requires any overriding
   * unbind to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoCreditActivity target = this.target;
    // A second unbind ends up here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the activity is released even if a later step fails.
    this.target = null;

    // Nulling the activity's widget fields drops its references to the layout's views; any code
    // that reads these fields after unbind will find null.
    target.ivPersonalInfo = null;
    target.tvPersonalInfo = null;
    target.llPersonalInfo = null;
    target.ivAuthorized = null;
    target.tvAuthorized = null;
    target.llAuthorized = null;
    target.ivPay = null;
    target.tvPay = null;
    target.llPay = null;
    target.etName = null;
    target.etIdCard = null;
    target.etTelNumber = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.etEmergencyContact = null;
    target.etEmergencyContactTel = null;
    target.etBankCard = null;
    target.etCompanyName = null;
    target.llPersonalInfoContent = null;
    target.slView = null;
    target.ivSurveyAgreement = null;
    target.ivSurveyDescription = null;
    target.btnAgreement = null;
    target.btnGoSign = null;
    target.btnPersonalInfoNext = null;
    target.btnAuthorizedNext = null;
    target.llAuthorizedContent = null;
    target.ivPayDescription = null;
    target.etPayIdCard = null;
    target.etPayBankCard = null;
    target.btnGoPay = null;
    target.llPayContent = null;
    target.btnAuthorizedDone = null;
    target.llAuthorizedIng = null;
    target.llAuthorizedDone = null;
    target.btnPayCompleted = null;
    target.llPayCompleted = null;
    target.llPayIng = null;
    target.btnPreviewSignDocument = null;
    target.etPayName = null;

    // Removing each listener breaks the link from the view back to the activity, because every
    // listener object refers to target.
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewIvSurveyAgreement.setOnClickListener(null);
    viewIvSurveyAgreement = null;
    viewIvSurveyDescription.setOnClickListener(null);
    viewIvSurveyDescription = null;
    viewBtnAgreement.setOnClickListener(null);
    viewBtnAgreement = null;
    viewBtnGoSign.setOnClickListener(null);
    viewBtnGoSign = null;
    viewBtnPersonalInfoNext.setOnClickListener(null);
    viewBtnPersonalInfoNext = null;
    viewBtnAuthorizedNext.setOnClickListener(null);
    viewBtnAuthorizedNext = null;
    viewIvPayDescription.setOnClickListener(null);
    viewIvPayDescription = null;
    viewBtnGoPay.setOnClickListener(null);
    viewBtnGoPay = null;
    viewBtnAuthorizedDone.setOnClickListener(null);
    viewBtnAuthorizedDone = null;
    viewBtnPayCompleted.setOnClickListener(null);
    viewBtnPayCompleted = null;
    viewBtnPreviewSignDocument.setOnClickListener(null);
    // After this line every saved view is null, and the object cannot be bound again.
    viewBtnPreviewSignDocument = null;
  }
}
