/*
 * Binds the nine view fields of the released-projects row holder, including the process badge, to
 * child views of a row, and later clears them. The constructor resolves each resource id in the
 * source view and casts it to the declared widget type. unbind nulls the fields and the stored
 * target, so it can run only once per binding.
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

public class MyReleasedProjectsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyReleasedProjectsAdapter.ViewHolder target;

  @UiThread
  public MyReleasedProjectsAdapter$ViewHolder_ViewBinding(MyReleasedProjectsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPjIcon = Utils.findRequiredViewAsType(source, R.id.iv_pj_icon, "field 'ivPjIcon'", ImageView.class);
    target.tvPjName = Utils.findRequiredViewAsType(source, R.id.tv_pj_name, "field 'tvPjName'", TextView.class);
    target.tvPjDescription = Utils.findRequiredViewAsType(source, R.id.tv_pj_description, "field 'tvPjDescription'", TextView.class);
    target.tvPjLocation = Utils.findRequiredViewAsType(source, R.id.tv_pj_location, "field 'tvPjLocation'", TextView.class);
    target.tvPjMoney = Utils.findRequiredViewAsType(source, R.id.tv_pj_money, "field 'tvPjMoney'", TextView.class);
    target.tvPjStatus = Utils.findRequiredViewAsType(source, R.id.tv_pj_status, "field 'tvPjStatus'", TextView.class);
    target.llTagContainer = Utils.findRequiredViewAsType(source, R.id.ll_tag_container, "field 'llTagContainer'", LinearLayout.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
    // The process badge is required too, so the row layout must contain this id or binding fails
    // with an error naming the field.
    target.tvPjProcess = Utils.findRequiredViewAsType(source, R.id.tv_pj_process, "field 'tvPjProcess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReleasedProjectsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row's views.
    target.ivPjIcon = null;
    target.tvPjName = null;
    target.tvPjDescription = null;
    target.tvPjLocation = null;
    target.tvPjMoney = null;
    target.tvPjStatus = null;
    target.llTagContainer = null;
    target.tvViewCount = null;
    target.tvPjProcess = null;
  }
}
