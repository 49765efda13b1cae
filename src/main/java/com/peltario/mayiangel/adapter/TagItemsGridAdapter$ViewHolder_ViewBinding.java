/*
 * Finds a tag cell's name text and background layout by id and stores them in
 * TagItemsGridAdapter.ViewHolder. unbind nulls both fields again.
 */
package com.peltario.mayiangel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class TagItemsGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagItemsGridAdapter.ViewHolder target;

  @UiThread
  public TagItemsGridAdapter$ViewHolder_ViewBinding(TagItemsGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvItemsName = Utils.findRequiredViewAsType(source, R.id.tv_items_name, "field 'tvItemsName'", TextView.class);
    target.llTagBg = Utils.findRequiredViewAsType(source, R.id.ll_tag_bg, "field 'llTagBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagItemsGridAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemsName = null;
    target.llTagBg = null;
  }
}
