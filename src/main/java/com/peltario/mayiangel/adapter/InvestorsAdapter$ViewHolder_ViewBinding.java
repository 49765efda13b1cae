/*
 * Connects the seven view fields of an InvestorsAdapter.ViewHolder to one inflated investor row
 * and later clears them. Construction looks up every id under source and assigns the view to its
 * field. unbind nulls the fields and the stored target, and may run only once per binding.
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

public class InvestorsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvestorsAdapter.ViewHolder target;

  @UiThread
  public InvestorsAdapter$ViewHolder_ViewBinding(InvestorsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPosition = Utils.findRequiredViewAsType(source, R.id.tv_user_position, "field 'tvUserPosition'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvUserDescription = Utils.findRequiredViewAsType(source, R.id.tv_user_description, "field 'tvUserDescription'", TextView.class);
    // The tag container must be a LinearLayout, since InvestorsAdapter adds and removes tag views
    // in it.
    target.llTagContainer = Utils.findRequiredViewAsType(source, R.id.ll_tag_container, "field 'llTagContainer'", LinearLayout.class);
    target.tvInvestmentNum = Utils.findRequiredViewAsType(source, R.id.tv_investment_num, "field 'tvInvestmentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestorsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled, one for one.
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserPosition = null;
    target.tvLikeNum = null;
    target.tvUserDescription = null;
    target.llTagContainer = null;
    target.tvInvestmentNum = null;
  }
}
