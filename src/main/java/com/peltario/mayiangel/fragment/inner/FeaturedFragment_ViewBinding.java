/*
 * Finds the single XListView of FeaturedFragment by id and stores it in xlFeatured, and unbind
 * clears that field again.
 */
package com.peltario.mayiangel.fragment.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.listview.XListView;

public class FeaturedFragment_ViewBinding implements Unbinder {
  private FeaturedFragment target;

  @UiThread
  public FeaturedFragment_ViewBinding(FeaturedFragment target, View source) {
    this.target = target;

    target.xlFeatured = Utils.findRequiredViewAsType(source, R.id.xl_featured, "field 'xlFeatured'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedFragment target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlFeatured = null;
  }
}
