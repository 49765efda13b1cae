/*
 * Connects CompanyCreditActivity's bound fields to views in a layout and later releases them. The
 * constructor looks up each id in the given source view, casts the view to the field's type, and
 * stores it on the activity. unbind clears the stored activity reference and then sets every one
 * of those fields back to null. Construction has to come before unbind, and each instance accepts
 * only one unbind.
 */
package com.peltario.mayiangel.activity.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

/**
 * Implements Unbinder, so a caller holding this object can undo all of the field assignments in
 * one call.
 */
public class CompanyCreditActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written; it becomes null after unbind, and that is how a
   * repeated unbind is detected.
   */
  private CompanyCreditActivity target;

  @UiThread
  public CompanyCreditActivity_ViewBinding(CompanyCreditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from source or the
    // view is not of the requested class, so a layout missing any of these ids stops binding at
    // that line.
    target.tvReportCode = Utils.findRequiredViewAsType(source, R.id.tv_report_code, "field 'tvReportCode'", TextView.class);
    target.tvInquireTime = Utils.findRequiredViewAsType(source, R.id.tv_inquire_time, "field 'tvInquireTime'", TextView.class);
    target.tvInquiredCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_inquired_company_name, "field 'tvInquiredCompanyName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyLegalPerson = Utils.findRequiredViewAsType(source, R.id.tv_company_legal_person, "field 'tvCompanyLegalPerson'", TextView.class);
    target.tvSocialCreditOrganizationCode = Utils.findRequiredViewAsType(source, R.id.tv_social_credit_organization_code, "field 'tvSocialCreditOrganizationCode'", TextView.class);
    target.tvBusinessStatus = Utils.findRequiredViewAsType(source, R.id.tv_business_status, "field 'tvBusinessStatus'", TextView.class);
    target.tvRegisteredCapital = Utils.findRequiredViewAsType(source, R.id.tv_registered_capital, "field 'tvRegisteredCapital'", TextView.class);
    target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tv_business_date, "field 'tvBusinessDate'", TextView.class);
    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tv_currency_type, "field 'tvCurrencyType'", TextView.class);
    target.tvBusinessLife = Utils.findRequiredViewAsType(source, R.id.tv_business_life, "field 'tvBusinessLife'", TextView.class);
    target.tvPaidInCapital = Utils.findRequiredViewAsType(source, R.id.tv_paid_in_capital, "field 'tvPaidInCapital'", TextView.class);
    target.tvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tvCompanyType'", TextView.class);
    target.tvRegistrationAuthority = Utils.findRequiredViewAsType(source, R.id.tv_registration_authority, "field 'tvRegistrationAuthority'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNationalEconomicIndustryName = Utils.findRequiredViewAsType(source, R.id.tv_national_economic_industry_name, "field 'tvNationalEconomicIndustryName'", TextView.class);
    target.tvLicenseProject = Utils.findRequiredViewAsType(source, R.id.tv_license_project, "field 'tvLicenseProject'", TextView.class);
    target.tvGeneralProject = Utils.findRequiredViewAsType(source, R.id.tv_general_project, "field 'tvGeneralProject'", TextView.class);
    target.tvBusinessScope = Utils.findRequiredViewAsType(source, R.id.tv_business_scope, "field 'tvBusinessScope'", TextView.class);
    // The two row containers and the empty placeholder are bound as LinearLayout and
    // RelativeLayout, which matches the declared field types.
    target.llHolderInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_holder_info_container, "field 'llHolderInfoContainer'", LinearLayout.class);
    target.llManagerInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_manager_info_container, "field 'llManagerInfoContainer'", LinearLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before the field is cleared, so the nulling below still
    // reaches the activity.
    CompanyCreditActivity target = this.target;
    // On a second call the field is already null, so the call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset to null so the activity no longer references its views.
    target.tvReportCode = null;
    target.tvInquireTime = null;
    target.tvInquiredCompanyName = null;
    target.tvCompanyName = null;
    target.tvCompanyLegalPerson = null;
    target.tvSocialCreditOrganizationCode = null;
    target.tvBusinessStatus = null;
    target.tvRegisteredCapital = null;
    target.tvBusinessDate = null;
    target.tvCurrencyType = null;
    target.tvBusinessLife = null;
    target.tvPaidInCapital = null;
    target.tvCompanyType = null;
    target.tvRegistrationAuthority = null;
    target.tvAddress = null;
    target.tvNationalEconomicIndustryName = null;
    target.tvLicenseProject = null;
    target.tvGeneralProject = null;
    target.tvBusinessScope = null;
    target.llHolderInfoContainer = null;
    target.llManagerInfoContainer = null;
    target.rlEmpty = null;
  }
}
