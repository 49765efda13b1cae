/*
 * Binds the ten views of an InvestmentProjectAdapter.ViewHolder to one inflated project row and
 * releases them. The constructor resolves each id under source and writes the view into the
 * holder. unbind reverses this, and the holder's fields stay null until a new binding is made.
 */
package com.peltario.mayiangel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class InvestmentProjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvestmentProjectAdapter.ViewHolder target;

  @UiThread
  public InvestmentProjectAdapter$ViewHolder_ViewBinding(InvestmentProjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivProjectIcon = Utils.findRequiredViewAsType(source, R.id.iv_project_icon, "field 'ivProjectIcon'", ImageView.class);
    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tvProjectTitle'", TextView.class);
    target.tvProjectLocation = Utils.findRequiredViewAsType(source, R.id.tv_project_location, "field 'tvProjectLocation'", TextView.class);
    target.tvProjectDescription = Utils.findRequiredViewAsType(source, R.id.tv_project_description, "field 'tvProjectDescription'", TextView.class);
    target.tvInvestmentSum = Utils.findRequiredViewAsType(source, R.id.tv_investment_sum, "field 'tvInvestmentSum'", TextView.class);
    target.tvValuationSum = Utils.findRequiredViewAsType(source, R.id.tv_valuation_sum, "field 'tvValuationSum'", TextView.class);
    target.tvFinancingSum = Utils.findRequiredViewAsType(source, R.id.tv_financing_sum, "field 'tvFinancingSum'", TextView.class);
    // llShowNumber must be a LinearLayout; the type check here fails if the layout uses another
    // view class under that id.
    target.llShowNumber = Utils.findRequiredViewAsType(source, R.id.ll_show_number, "field 'llShowNumber'", LinearLayout.class);
    target.tvFinancingTime = Utils.findRequiredViewAsType(source, R.id.tv_financing_time, "field 'tvFinancingTime'", TextView.class);
    target.tvExamineProjectInfo = Utils.findRequiredViewAsType(source, R.id.tv_examine_project_info, "field 'tvExamineProjectInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestmentProjectAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran once; the IllegalStateException stops a second
    // clearing pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the holder no longer references the row's views after unbinding.
    target.ivProjectIcon = null;
    target.tvProjectTitle = null;
    target.tvProjectLocation = null;
    target.tvProjectDescription = null;
    target.tvInvestmentSum = null;
    target.tvValuationSum = null;
    target.tvFinancingSum = null;
    target.llShowNumber = null;
    target.tvFinancingTime = null;
    target.tvExamineProjectInfo = null;
  }
}
