/*
 * Binds InvestmentGroupListActivity's one list view `xl` from `source` and has no listeners.
 * `unbind` nulls that field and throws if it is called a second time.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.listview.XListView;

public class InvestmentGroupListActivity_ViewBinding implements Unbinder {
  private InvestmentGroupListActivity target;

  @UiThread
  public InvestmentGroupListActivity_ViewBinding(InvestmentGroupListActivity target, View source) {
    this.target = target;

    target.xl = Utils.findRequiredViewAsType(source, R.id.xl, "field 'xl'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestmentGroupListActivity target = this.target;
    // A null target means the binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xl = null;
  }
}
