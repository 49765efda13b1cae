/*
 * Fills the fragment's xlInvestors and filterView fields from the views with ids xl_investors and
 * filterView when constructed, and nulls both on unbind so the fragment keeps no view references
 * afterwards.
 */
package com.peltario.mayiangel.fragment.investment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.listview.XListView;
import com.peltario.mayiangel.widget.stickyheaderlistview.model.InvestorFilterView;

public class InvestorListFragment_ViewBinding implements Unbinder {
  private InvestorListFragment target;

  @UiThread
  public InvestorListFragment_ViewBinding(InvestorListFragment target, View source) {
    this.target = target;

    target.xlInvestors = Utils.findRequiredViewAsType(source, R.id.xl_investors, "field 'xlInvestors'", XListView.class);
    // Like the line above, this throws when the filterView id is missing or the view is not an
    // InvestorFilterView.
    target.filterView = Utils.findRequiredViewAsType(source, R.id.filterView, "field 'filterView'", InvestorFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestorListFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlInvestors = null;
    target.filterView = null;
  }
}
