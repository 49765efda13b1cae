/*
 * Connects the avatar, name and position views of one investor row to the fields of a
 * ProjectValuationInvestorListAdapter.ViewHolder, and clears them again once when unbind is
 * called.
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

public class ProjectValuationInvestorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectValuationInvestorListAdapter.ViewHolder viewHolder;

  @UiThread
  public ProjectValuationInvestorListAdapter$ViewHolder_ViewBinding(
      ProjectValuationInvestorListAdapter.ViewHolder viewHolder, View source) {
    // Each lookup throws, naming the field, if the id is missing from the layout or the view there
    // has a different type.
    this.viewHolder = viewHolder;

    viewHolder.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    viewHolder.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    viewHolder.tvUserPosition = Utils.findRequiredViewAsType(source, R.id.tv_user_position, "field 'tvUserPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the reference before nulling the fields makes a second unbind call throw instead of
    // repeating.
    ProjectValuationInvestorListAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.ivUserIcon = null;
    viewHolder.tvUserName = null;
    viewHolder.tvUserPosition = null;
  }
}
