/*
 * Wires the activity's layout views into its fields and sends clicks on three views to the
 * activity's onClick. The constructor looks up each id in source, and a missing view or a view of
 * the wrong type fails with the description string naming the field. The three clickable views are
 * kept so unbind can detach their listeners after nulling every bound field. unbind works once per
 * binding, and a second call throws IllegalStateException.
 */
package com.peltario.mayiangel.activity.investor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.timqi.collapsibletextview.CollapsibleTextView;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.FlowLayout;
import com.peltario.mayiangel.widget.MyScrollView;

public class InvestmentGroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private InvestmentGroupDetailActivity target;

  /**
   * Kept only so unbind can remove this button's click listener.
   */
  private View btnAboveView;

  private View btnBelowView;

  private View llProjectGoBackView;

  @UiThread
  public InvestmentGroupDetailActivity_ViewBinding(final InvestmentGroupDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: an absent id or a mismatched class throws rather than leaving the
    // field null.
    target.ivInvestmentGroupDetailBackground = Utils.findRequiredViewAsType(source, R.id.iv_investment_group_detail_background, "field 'ivInvestmentGroupDetailBackground'", ImageView.class);
    target.tvInvestmentGroupName = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_name, "field 'tvInvestmentGroupName'", TextView.class);
    target.tvInvestmentGroupIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_introduction, "field 'tvInvestmentGroupIntroduction'", CollapsibleTextView.class);
    target.flInvestmentDirectionTags = Utils.findRequiredViewAsType(source, R.id.fl_investment_direction_tags, "field 'flInvestmentDirectionTags'", FlowLayout.class);
    target.llInvestmentDirection = Utils.findRequiredViewAsType(source, R.id.ll_investment_direction, "field 'llInvestmentDirection'", LinearLayout.class);
    target.flInvestmentCaseTags = Utils.findRequiredViewAsType(source, R.id.fl_investment_case_tags, "field 'flInvestmentCaseTags'", FlowLayout.class);
    target.llInvestmentCase = Utils.findRequiredViewAsType(source, R.id.ll_investment_case, "field 'llInvestmentCase'", LinearLayout.class);
    target.ivLeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_leader_icon, "field 'ivLeaderIcon'", ImageView.class);
    target.tvLeaderName = Utils.findRequiredViewAsType(source, R.id.tv_leader_name, "field 'tvLeaderName'", TextView.class);
    target.tvLeaderPosition = Utils.findRequiredViewAsType(source, R.id.tv_leader_position, "field 'tvLeaderPosition'", TextView.class);
    target.tvLeaderCompany = Utils.findRequiredViewAsType(source, R.id.tv_leader_company, "field 'tvLeaderCompany'", TextView.class);
    target.tvInvestmentGroupActivity = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_activity, "field 'tvInvestmentGroupActivity'", CollapsibleTextView.class);
    target.tvInvestmentGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_notice, "field 'tvInvestmentGroupNotice'", CollapsibleTextView.class);
    // Finds the view first, then casts it, so the same view serves as both the field and the click
    // source. The description string mentions both uses for error messages.
    view = Utils.findRequiredView(source, R.id.btn_above, "field 'btnAbove' and method 'onClick'");
    target.btnAbove = Utils.castView(view, R.id.btn_above, "field 'btnAbove'", Button.class);
    btnAboveView = view;
    // The debouncing listener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the activity's switch on getId picks the branch.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_below, "field 'btnBelow' and method 'onClick'");
    target.btnBelow = Utils.castView(view, R.id.btn_below, "field 'btnBelow'", Button.class);
    btnBelowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", MyScrollView.class);
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    target.tvInvestmentGroupLocation = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_location, "field 'tvInvestmentGroupLocation'", TextView.class);
    target.tvInvestmentGroupBuildTime = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_build_time, "field 'tvInvestmentGroupBuildTime'", TextView.class);
    target.tvInvestmentGroupNumberSum = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_number_sum, "field 'tvInvestmentGroupNumberSum'", TextView.class);
    // The back row gets the same click wiring as the two buttons and ends up in the same onClick,
    // where its id leads to finish().
    view = Utils.findRequiredView(source, R.id.ll_project_go_back, "field 'llProjectGoBack' and method 'onClick'");
    target.llProjectGoBack = Utils.castView(view, R.id.ll_project_go_back, "field 'llProjectGoBack'", LinearLayout.class);
    llProjectGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.publicTitle = Utils.findRequiredViewAsType(source, R.id.public_title, "field 'publicTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestmentGroupDetailActivity target = this.target;
    // Reading and clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the activity's references to the views.
    target.ivInvestmentGroupDetailBackground = null;
    target.tvInvestmentGroupName = null;
    target.tvInvestmentGroupIntroduction = null;
    target.flInvestmentDirectionTags = null;
    target.llInvestmentDirection = null;
    target.flInvestmentCaseTags = null;
    target.llInvestmentCase = null;
    target.ivLeaderIcon = null;
    target.tvLeaderName = null;
    target.tvLeaderPosition = null;
    target.tvLeaderCompany = null;
    target.tvInvestmentGroupActivity = null;
    target.tvInvestmentGroupNotice = null;
    target.btnAbove = null;
    target.btnBelow = null;
    target.slView = null;
    target.llTopBar = null;
    target.tvInvestmentGroupLocation = null;
    target.tvInvestmentGroupBuildTime = null;
    target.tvInvestmentGroupNumberSum = null;
    target.llProjectGoBack = null;
    target.publicTitle = null;

    // The listeners capture target, so they are detached before the view references are dropped.
    btnAboveView.setOnClickListener(null);
    btnAboveView = null;
    btnBelowView.setOnClickListener(null);
    btnBelowView = null;
    llProjectGoBackView.setOnClickListener(null);
    llProjectGoBackView = null;
  }
}
