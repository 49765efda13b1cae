/*
 * Butter Knife Unbinder that assigns InvestmentProjectFragment's XListView from the layout and
 * sets it back to null on unbind.
 */
package com.peltario.mayiangel.fragment.myinvestment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.listview.XListView;

public class InvestmentProjectFragment_ViewBinding implements Unbinder {
  private InvestmentProjectFragment target;

  @UiThread
  public InvestmentProjectFragment_ViewBinding(InvestmentProjectFragment target, View source) {
    this.target = target;

    // Throws if R.id.xl is absent from source or is not an XListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.xl, "field 'xl'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestmentProjectFragment target = this.target;
    // Fails on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
