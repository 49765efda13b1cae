/*
 * Binds GoAuthenticateActivity's views with ButterKnife. The constructor finds each required view
 * in source by id, casts it to the requested class, and assigns it to the matching activity field.
 * Seven row layouts also get a debounced click listener that forwards to the activity's single
 * onClick(View), and copies of those seven views are stored privately. unbind() nulls every
 * activity field and then uses the private copies to clear the listeners. Most views here,
 * including the indicators, test-result rows, form fields and btnStart, are bound without any
 * listener. The constructor is marked for the UI thread, and unbind() works only once.
 */
package com.peltario.mayiangel.activity.mine.investor;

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
 * While target is non-null the binding is live. unbind() sets target to null, and a second call
 * then throws.
 */
public class GoAuthenticateActivity_ViewBinding implements Unbinder {
  private GoAuthenticateActivity target;

  /**
   * These seven private copies are needed by unbind() after the matching activity fields have been
   * nulled. llPersonalIdeaView holds the view found under the id ll_investment_idea.
   */
  private View llPersonalIntroductionView;

  private View llInvestmentClassView;

  private View llInvestmentFavoriteView;

  private View llInvestmentCaseView;

  private View llPersonalIdeaView;

  private View llLocationView;

  private View llAssetsStatusView;

  /**
   * Lookups run in a fixed order. Each one throws IllegalStateException naming its field when the
   * id is missing from source or the view is not the requested class, so every id used here must
   * exist in the layout. Fields assigned before a failing lookup stay set on the activity.
   */
  @UiThread
  public GoAuthenticateActivity_ViewBinding(GoAuthenticateActivity target, View source) {
    this.target = target;

    // The risk, professional, identity and investment rows are bound as plain LinearLayouts
    // alongside their icon and label. Unlike the rows further down, none of them gets a click
    // listener from this binding.
    target.ivRiskTest = Utils.findRequiredViewAsType(source, R.id.iv_risk_test, "field 'ivRiskTest'", ImageView.class);
    target.tvRiskTest = Utils.findRequiredViewAsType(source, R.id.tv_risk_test, "field 'tvRiskTest'", TextView.class);
    target.llRiskTest = Utils.findRequiredViewAsType(source, R.id.ll_risk_test, "field 'llRiskTest'", LinearLayout.class);
    target.ivProfessionalTest = Utils.findRequiredViewAsType(source, R.id.iv_professional_test, "field 'ivProfessionalTest'", ImageView.class);
    target.tvProfessionalTest = Utils.findRequiredViewAsType(source, R.id.tv_professional_test, "field 'tvProfessionalTest'", TextView.class);
    target.llProfessionalTest = Utils.findRequiredViewAsType(source, R.id.ll_professional_test, "field 'llProfessionalTest'", LinearLayout.class);
    target.ivIdentityMessage = Utils.findRequiredViewAsType(source, R.id.iv_identity_message, "field 'ivIdentityMessage'", ImageView.class);
    target.tvIdentityMessage = Utils.findRequiredViewAsType(source, R.id.tv_identity_message, "field 'tvIdentityMessage'", TextView.class);
    target.llIdentityMessage = Utils.findRequiredViewAsType(source, R.id.ll_identity_message, "field 'llIdentityMessage'", LinearLayout.class);
    target.ivInvestmentMessage = Utils.findRequiredViewAsType(source, R.id.iv_investment_message, "field 'ivInvestmentMessage'", ImageView.class);
    target.tvInvestmentMessage = Utils.findRequiredViewAsType(source, R.id.tv_investment_message, "field 'tvInvestmentMessage'", TextView.class);
    target.llInvestmentMessage = Utils.findRequiredViewAsType(source, R.id.ll_investment_message, "field 'llInvestmentMessage'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // btnStart is bound as a Button with no listener, so this binding routes none of its clicks to
    // onClick.
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", ScrollView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    target.etIdentity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'etIdentity'", EditText.class);
    // The field named etTelephone is looked up under tv_telephone with TextView.class. Because the
    // type argument fixes the return type to TextView, the activity field must be declared as
    // TextView or one of its supertypes.
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'etTelephone'", TextView.class);
    target.llIdentityContent = Utils.findRequiredViewAsType(source, R.id.ll_identity_content, "field 'llIdentityContent'", LinearLayout.class);
    // This local is shared by the clickable rows. Each row is found untyped, cast into its field,
    // saved in its private ...View copy, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_personal_introduction, "field 'llPersonalIntroduction' and method 'onClick'");
    target.llPersonalIntroduction = Utils.castView(view, R.id.ll_personal_introduction, "field 'llPersonalIntroduction'", LinearLayout.class);
    llPersonalIntroductionView = view;
    // The listener captures target, so the view keeps the activity reachable until unbind() sets
    // the listener to null. The debouncing drops any click that arrives before the listener
    // re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable rows forward the clicked view to this same onClick, so the activity
        // has to tell the rows apart by the view it receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_investment_class, "field 'llInvestmentClass' and method 'onClick'");
    target.llInvestmentClass = Utils.castView(view, R.id.ll_investment_class, "field 'llInvestmentClass'", LinearLayout.class);
    llInvestmentClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_investment_favorite, "field 'llInvestmentFavorite' and method 'onClick'");
    target.llInvestmentFavorite = Utils.castView(view, R.id.ll_investment_favorite, "field 'llInvestmentFavorite'", LinearLayout.class);
    llInvestmentFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_investment_case, "field 'llInvestmentCase' and method 'onClick'");
    target.llInvestmentCase = Utils.castView(view, R.id.ll_investment_case, "field 'llInvestmentCase'", LinearLayout.class);
    llInvestmentCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field llPersonalIdea and its saved copy are tied to the layout id ll_investment_idea.
    // Renaming either side must keep that pairing, and the same debounced click routing applies.
    view = Utils.findRequiredView(source, R.id.ll_investment_idea, "field 'llPersonalIdea' and method 'onClick'");
    target.llPersonalIdea = Utils.castView(view, R.id.ll_investment_idea, "field 'llPersonalIdea'", LinearLayout.class);
    llPersonalIdeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The investment and message container layouts are bound without listeners.
    target.llInvestmentContent = Utils.findRequiredViewAsType(source, R.id.ll_investment_content, "field 'llInvestmentContent'", LinearLayout.class);
    target.llMessageContent = Utils.findRequiredViewAsType(source, R.id.ll_message_content, "field 'llMessageContent'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // llLocation is the only clickable row bound between the containers and the test-result views.
    // Its text view, tvLocation, is bound just before it.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onClick'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The test-result views and the per-section ...Completed labels are bound for display only,
    // and none of them receives a listener here.
    target.tvTestResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_result_title, "field 'tvTestResultTitle'", TextView.class);
    target.llTestResult = Utils.findRequiredViewAsType(source, R.id.ll_test_result, "field 'llTestResult'", LinearLayout.class);
    target.tvTestScore = Utils.findRequiredViewAsType(source, R.id.tv_test_score, "field 'tvTestScore'", TextView.class);
    target.tvInvestorsType = Utils.findRequiredViewAsType(source, R.id.tv_investors_type, "field 'tvInvestorsType'", TextView.class);
    target.tvInvestorsSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_investors_suggestion, "field 'tvInvestorsSuggestion'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.tvProfessionalTestResults = Utils.findRequiredViewAsType(source, R.id.tv_professional_test_results, "field 'tvProfessionalTestResults'", TextView.class);
    target.llProfessionalTestResults = Utils.findRequiredViewAsType(source, R.id.ll_professional_test_results, "field 'llProfessionalTestResults'", LinearLayout.class);
    target.tvPersonalInfoCompleted = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_completed, "field 'tvPersonalInfoCompleted'", TextView.class);
    target.tvInvestmentClassCompleted = Utils.findRequiredViewAsType(source, R.id.tv_investment_class_completed, "field 'tvInvestmentClassCompleted'", TextView.class);
    target.tvInvestmentFavoriteCompleted = Utils.findRequiredViewAsType(source, R.id.tv_investment_favorite_completed, "field 'tvInvestmentFavoriteCompleted'", TextView.class);
    target.tvInvestmentCaseCompleted = Utils.findRequiredViewAsType(source, R.id.tv_investment_case_completed, "field 'tvInvestmentCaseCompleted'", TextView.class);
    target.tvInvestmentIdeaCompleted = Utils.findRequiredViewAsType(source, R.id.tv_investment_idea_completed, "field 'tvInvestmentIdeaCompleted'", TextView.class);
    target.tvAssetsStatusCompleted = Utils.findRequiredViewAsType(source, R.id.tv_assets_status_completed, "field 'tvAssetsStatusCompleted'", TextView.class);
    // llAssetsStatus is the seventh and last row to get the shared debounced handler. Its label,
    // tvAssetsStatusCompleted, is bound just above it.
    view = Utils.findRequiredView(source, R.id.ll_assets_status, "field 'llAssetsStatus' and method 'onClick'");
    target.llAssetsStatus = Utils.castView(view, R.id.ll_assets_status, "field 'llAssetsStatus'", LinearLayout.class);
    llAssetsStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The emergency-contact fields come last. If one of their ids is missing, the throw happens
    // after all seven listeners are already attached.
    target.etEmergencyContact = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact, "field 'etEmergencyContact'", EditText.class);
    target.etEmergencyContactTel = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact_tel, "field 'etEmergencyContactTel'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoAuthenticateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views, so the views no longer
    // stay reachable through the activity once the binding is released.
    target.ivRiskTest = null;
    target.tvRiskTest = null;
    target.llRiskTest = null;
    target.ivProfessionalTest = null;
    target.tvProfessionalTest = null;
    target.llProfessionalTest = null;
    target.ivIdentityMessage = null;
    target.tvIdentityMessage = null;
    target.llIdentityMessage = null;
    target.ivInvestmentMessage = null;
    target.tvInvestmentMessage = null;
    target.llInvestmentMessage = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.btnStart = null;
    target.slView = null;
    target.etName = null;
    target.etCompany = null;
    target.etPosition = null;
    target.etIdentity = null;
    target.etTelephone = null;
    target.llIdentityContent = null;
    target.llPersonalIntroduction = null;
    target.llInvestmentClass = null;
    target.llInvestmentFavorite = null;
    target.llInvestmentCase = null;
    target.llPersonalIdea = null;
    target.llInvestmentContent = null;
    target.llMessageContent = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.tvTestResultTitle = null;
    target.llTestResult = null;
    target.tvTestScore = null;
    target.tvInvestorsType = null;
    target.tvInvestorsSuggestion = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.tvProfessionalTestResults = null;
    target.llProfessionalTestResults = null;
    target.tvPersonalInfoCompleted = null;
    target.tvInvestmentClassCompleted = null;
    target.tvInvestmentFavoriteCompleted = null;
    target.tvInvestmentCaseCompleted = null;
    target.tvInvestmentIdeaCompleted = null;
    target.tvAssetsStatusCompleted = null;
    target.llAssetsStatus = null;
    target.etEmergencyContact = null;
    target.etEmergencyContactTel = null;

    // Detaching uses the private copies, because the activity fields they mirror are already null.
    // Clearing each listener removes the view's reference to the activity held through the
    // captured target.
    llPersonalIntroductionView.setOnClickListener(null);
    llPersonalIntroductionView = null;
    llInvestmentClassView.setOnClickListener(null);
    llInvestmentClassView = null;
    llInvestmentFavoriteView.setOnClickListener(null);
    llInvestmentFavoriteView = null;
    llInvestmentCaseView.setOnClickListener(null);
    llInvestmentCaseView = null;
    llPersonalIdeaView.setOnClickListener(null);
    llPersonalIdeaView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llAssetsStatusView.setOnClickListener(null);
    llAssetsStatusView = null;
  }
}
