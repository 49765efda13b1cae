/*
 * Butter Knife Unbinder that fills InterActiveFragment's TabLayout and ViewPager fields from the
 * inflated layout and clears them again on unbind.
 */
package com.peltario.mayiangel.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class InterActiveFragment_ViewBinding implements Unbinder {
  private InterActiveFragment target;

  @UiThread
  public InterActiveFragment_ViewBinding(InterActiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type; the quoted text names the field in that error.
    target.tlInterActive = Utils.findRequiredViewAsType(source, R.id.tl_inter_active, "field 'tlInterActive'", TabLayout.class);
    target.vpInterActive = Utils.findRequiredViewAsType(source, R.id.vp_inter_active, "field 'vpInterActive'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterActiveFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlInterActive = null;
    target.vpInterActive = null;
  }
}
