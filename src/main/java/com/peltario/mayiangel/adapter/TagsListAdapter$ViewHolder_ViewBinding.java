/*
 * Finds a tag category row's title text and its MyGridView by id and stores them in
 * TagsListAdapter.ViewHolder. unbind clears both fields again.
 */
package com.peltario.mayiangel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.MyGridView;

public class TagsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagsListAdapter.ViewHolder target;

  @UiThread
  public TagsListAdapter$ViewHolder_ViewBinding(TagsListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'tvCategoryTitle'", TextView.class);
    target.mgTags = Utils.findRequiredViewAsType(source, R.id.mg_tags, "field 'mgTags'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsListAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryTitle = null;
    target.mgTags = null;
  }
}
