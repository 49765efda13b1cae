/*
 * Fills the left-menu row holder's title text view and root layout from a row view by resource id,
 * and clears both fields on unbind. Each lookup fails with an exception if the id is missing or
 * has the wrong view type.
 */
package com.peltario.mayiangel.widget.stickyheaderlistview.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class FilterLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterLeftAdapter.ViewHolder target;

  @UiThread
  public FilterLeftAdapter$ViewHolder_ViewBinding(FilterLeftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterLeftAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so calling unbind twice throws IllegalStateException
    // rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llRootView = null;
  }
}
