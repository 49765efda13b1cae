/*
 * Looks up the required XListView with id xList in the source view, stores it on the fragment, and
 * clears that field again in unbind.
 */
package com.peltario.mayiangel.fragment.interactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.listview.XListView;

public class RightFragment_ViewBinding implements Unbinder {
  private RightFragment target;

  @UiThread
  public RightFragment_ViewBinding(RightFragment target, View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, R.id.xList, "field 'xListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
  }
}
