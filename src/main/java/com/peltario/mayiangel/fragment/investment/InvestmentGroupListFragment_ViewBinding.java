/*
 * Fills the fragment's xlInvestors field from the view with id xl_investors when constructed, and
 * nulls it on unbind so the fragment keeps no view reference afterwards.
 */
package com.peltario.mayiangel.fragment.investment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.listview.XListView;

public class InvestmentGroupListFragment_ViewBinding implements Unbinder {
  private InvestmentGroupListFragment target;

  @UiThread
  public InvestmentGroupListFragment_ViewBinding(InvestmentGroupListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming field 'xlInvestors' in its message, when the view is
    // missing or of another type.
    target.xlInvestors = Utils.findRequiredViewAsType(source, R.id.xl_investors, "field 'xlInvestors'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestmentGroupListFragment target = this.target;
    // A repeated unbind finds target already cleared and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlInvestors = null;
  }
}
