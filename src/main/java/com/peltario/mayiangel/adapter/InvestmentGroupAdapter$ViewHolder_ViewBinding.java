/*
 * Butter Knife binding for InvestmentGroupAdapter.ViewHolder. The constructor finds the five text
 * views of an investment-group row by resource id and assigns them to the holder. Findviews that
 * are missing or of the wrong type throw, naming the field. unbind() nulls every field and the
 * target, so calling it twice throws IllegalStateException.
 */
package com.peltario.mayiangel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class InvestmentGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. unbind() clears it first, and that is how a repeated call is detected.
   */
  private InvestmentGroupAdapter.ViewHolder target;

  @UiThread
  public InvestmentGroupAdapter$ViewHolder_ViewBinding(InvestmentGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvInvestmentGroupName = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_name, "field 'tvInvestmentGroupName'", TextView.class);
    target.tvInvestmentGroupDate = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_date, "field 'tvInvestmentGroupDate'", TextView.class);
    target.tvInvestmentGroupIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_introduction, "field 'tvInvestmentGroupIntroduction'", TextView.class);
    target.tvInvestmentGroupNumberSum = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_number_sum, "field 'tvInvestmentGroupNumberSum'", TextView.class);
    target.tvInvestmentGroupLocation = Utils.findRequiredViewAsType(source, R.id.tv_investment_group_location, "field 'tvInvestmentGroupLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestmentGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means that even a second call always hits the null check
    // above.
    this.target = null;

    target.tvInvestmentGroupName = null;
    target.tvInvestmentGroupDate = null;
    target.tvInvestmentGroupIntroduction = null;
    target.tvInvestmentGroupNumberSum = null;
    target.tvInvestmentGroupLocation = null;
  }
}
