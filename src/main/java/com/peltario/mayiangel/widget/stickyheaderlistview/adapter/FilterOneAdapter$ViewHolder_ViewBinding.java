/*
 * Fills the single-row tag holder's image and title views from a row view by resource id, and
 * clears both fields on unbind. Any missing or wrongly typed id makes construction fail with an
 * exception naming the field.
 */
package com.peltario.mayiangel.widget.stickyheaderlistview.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class FilterOneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterOneAdapter.ViewHolder target;

  @UiThread
  public FilterOneAdapter$ViewHolder_ViewBinding(FilterOneAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterOneAdapter.ViewHolder target = this.target;
    // Clearing the stored target first means a repeated unbind throws IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
  }
}
