/*
 * Fills the five view fields of an InvestmentIntentionInvestorListAdapter.ViewHolder from one
 * inflated row, and clears them again. The constructor looks up each view by id under source and
 * stores it in the holder. unbind nulls the same fields and the binding's own target reference.
 */
package com.peltario.mayiangel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class InvestmentIntentionInvestorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvestmentIntentionInvestorListAdapter.ViewHolder target;

  @UiThread
  public InvestmentIntentionInvestorListAdapter$ViewHolder_ViewBinding(InvestmentIntentionInvestorListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has a different
    // type; the quoted field name is used only in that error message.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPosition = Utils.findRequiredViewAsType(source, R.id.tv_user_position, "field 'tvUserPosition'", TextView.class);
    target.tvInvestmentTime = Utils.findRequiredViewAsType(source, R.id.tv_investment_time, "field 'tvInvestmentTime'", TextView.class);
    target.tvInvestmentMoney = Utils.findRequiredViewAsType(source, R.id.tv_investment_money, "field 'tvInvestmentMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestmentIntentionInvestorListAdapter.ViewHolder target = this.target;
    // Because target is dropped before the fields are cleared, a second unbind fails here instead
    // of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserPosition = null;
    target.tvInvestmentTime = null;
    target.tvInvestmentMoney = null;
  }
}
