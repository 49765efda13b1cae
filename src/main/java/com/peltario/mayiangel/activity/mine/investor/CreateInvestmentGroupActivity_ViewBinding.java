/*
 * Connects CreateInvestmentGroupActivity to its layout through ButterKnife. The constructor finds
 * each required view in source by resource id, casts it, and stores it in the activity's matching
 * field. It also sends clicks from the five row layouts and the submit button to the activity's
 * single onClick(View). Those six clickable views are kept in private fields as well, so unbind()
 * can detach their listeners after it has cleared the activity's fields. The constructor is marked
 * for the UI thread, and unbind() works once: a second call throws.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

/**
 * The binding stays live while target is non-null; unbind() sets target to null and uses that null
 * to refuse a second release.
 */
public class CreateInvestmentGroupActivity_ViewBinding implements Unbinder {
  private CreateInvestmentGroupActivity target;

  /**
   * These private copies exist because unbind() nulls the activity's own fields first but still
   * needs each view to remove its listener; the other five ...View fields follow the same pattern.
   */
  private View llInvestmentGroupLeaderNameView;

  private View llInvestmentGroupLocationView;

  private View llInvestmentGroupBuildTimeView;

  private View llInvestmentGroupDirectionView;

  private View llInvestmentGroupCaseView;

  private View btnSubmitView;

  /**
   * ButterKnife's required lookups throw IllegalStateException when the id is absent from source,
   * and the description string names the field. castView throws when the view is not the requested
   * class. So if the layout drops or retypes any of these ids, the failure shows up here instead
   * of later as a NullPointerException.
   */
  @UiThread
  public CreateInvestmentGroupActivity_ViewBinding(CreateInvestmentGroupActivity target,
      View source) {
    this.target = target;

    target.etInvestmentGroupName = Utils.findRequiredViewAsType(source, R.id.et_investment_group_name, "field 'etInvestmentGroupName'", EditText.class);
    target.tvInvestmentGroupLeaderName = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_leader_name, "field 'tvInvestmentGroupLeaderName'", TextView.class);
    // One local is reused for each clickable view. The view is found untyped, cast for the
    // activity field, remembered in its private copy, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_investment_group_leader_name, "field 'llInvestmentGroupLeaderName' and method 'onClick'");
    target.llInvestmentGroupLeaderName = Utils.castView(view, R.id.ll_investment_group_leader_name, "field 'llInvestmentGroupLeaderName'", LinearLayout.class);
    llInvestmentGroupLeaderNameView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind() replaces the listener with null. DebouncingOnClickListener disables itself on a
    // click and re-enables on a main-thread post, so a second tap before that post runs never
    // reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same target.onClick with the clicked view, so the activity
        // has to branch on which view v is.
        target.onClick(v);
      }
    });
    target.tvInvestmentGroupLocation = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_location, "field 'tvInvestmentGroupLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_investment_group_location, "field 'llInvestmentGroupLocation' and method 'onClick'");
    target.llInvestmentGroupLocation = Utils.castView(view, R.id.ll_investment_group_location, "field 'llInvestmentGroupLocation'", LinearLayout.class);
    llInvestmentGroupLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInvestmentGroupBuildTime = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_build_time, "field 'tvInvestmentGroupBuildTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_investment_group_build_time, "field 'llInvestmentGroupBuildTime' and method 'onClick'");
    target.llInvestmentGroupBuildTime = Utils.castView(view, R.id.ll_investment_group_build_time, "field 'llInvestmentGroupBuildTime'", LinearLayout.class);
    llInvestmentGroupBuildTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etInvestmentGroupIntroduction = Utils.findRequiredViewAsType(source, R.id.et_investment_group_introduction, "field 'etInvestmentGroupIntroduction'", EditText.class);
    target.tvEtInvestmentGroupIntroductionChanging = Utils.findRequiredViewAsType(source, R.id.tv_et_investment_group_introduction_changing, "field 'tvEtInvestmentGroupIntroductionChanging'", TextView.class);
    target.tvInvestmentGroupDirection = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_direction, "field 'tvInvestmentGroupDirection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_investment_group_direction, "field 'llInvestmentGroupDirection' and method 'onClick'");
    target.llInvestmentGroupDirection = Utils.castView(view, R.id.ll_investment_group_direction, "field 'llInvestmentGroupDirection'", LinearLayout.class);
    llInvestmentGroupDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInvestmentGroupCase = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_case, "field 'tvInvestmentGroupCase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_investment_group_case, "field 'llInvestmentGroupCase' and method 'onClick'");
    target.llInvestmentGroupCase = Utils.castView(view, R.id.ll_investment_group_case, "field 'llInvestmentGroupCase'", LinearLayout.class);
    llInvestmentGroupCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etInvestmentGroupActivity = Utils.findRequiredViewAsType(source, R.id.et_investment_group_activity, "field 'etInvestmentGroupActivity'", EditText.class);
    target.tvInvestmentGroupActivity = Utils.findRequiredViewAsType(source, R.id.tv_et_investment_group_activity, "field 'tvInvestmentGroupActivity'", TextView.class);
    target.etInvestmentGroupNotice = Utils.findRequiredViewAsType(source, R.id.et_investment_group_notice, "field 'etInvestmentGroupNotice'", EditText.class);
    target.tvEtInvestmentGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_et_investment_group_notice, "field 'tvEtInvestmentGroupNotice'", TextView.class);
    // The submit button uses the same find, cast, remember and listen steps as the rows. It has no
    // separate submit method; its clicks go through the shared onClick.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    CreateInvestmentGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInvestmentGroupName = null;
    target.tvInvestmentGroupLeaderName = null;
    target.llInvestmentGroupLeaderName = null;
    target.tvInvestmentGroupLocation = null;
    target.llInvestmentGroupLocation = null;
    target.tvInvestmentGroupBuildTime = null;
    target.llInvestmentGroupBuildTime = null;
    target.etInvestmentGroupIntroduction = null;
    target.tvEtInvestmentGroupIntroductionChanging = null;
    target.tvInvestmentGroupDirection = null;
    target.llInvestmentGroupDirection = null;
    target.tvInvestmentGroupCase = null;
    target.llInvestmentGroupCase = null;
    target.etInvestmentGroupActivity = null;
    target.tvInvestmentGroupActivity = null;
    target.etInvestmentGroupNotice = null;
    target.tvEtInvestmentGroupNotice = null;
    target.btnSubmit = null;

    // Listener removal has to use the private copies, because the activity fields they mirror are
    // already null at this point. Setting the listener to null drops the view's hold on the
    // activity through the captured target.
    llInvestmentGroupLeaderNameView.setOnClickListener(null);
    llInvestmentGroupLeaderNameView = null;
    llInvestmentGroupLocationView.setOnClickListener(null);
    llInvestmentGroupLocationView = null;
    llInvestmentGroupBuildTimeView.setOnClickListener(null);
    llInvestmentGroupBuildTimeView = null;
    llInvestmentGroupDirectionView.setOnClickListener(null);
    llInvestmentGroupDirectionView = null;
    llInvestmentGroupCaseView.setOnClickListener(null);
    llInvestmentGroupCaseView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
