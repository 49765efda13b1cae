/*
 * Connects SelectUserTypeActivity's two role panels to its fields and routes their clicks to the
 * activity's onClick, then undoes all of it in unbind. The constructor must run after the
 * activity's layout exists, since each required lookup fails when an id is missing from source.
 */
package com.peltario.mayiangel.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class SelectUserTypeActivity_ViewBinding implements Unbinder {
  private SelectUserTypeActivity target;

  /**
   * Kept only so unbind can clear the listener on the same view later.
   */
  private View investorView;

  private View entrepreneurView;

  @UiThread
  public SelectUserTypeActivity_ViewBinding(final SelectUserTypeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the lookup reports if the id is absent from the inflated
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_investor, "field 'llInvestor' and method 'onClick'");
    target.llInvestor = Utils.castView(view, R.id.ll_investor, "field 'llInvestor'", LinearLayout.class);
    investorView = view;
    // The debouncing listener filters rapid repeat taps before calling the activity, so a fast
    // double tap is less likely to stack two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_entrepreneur, "field 'llEntrepreneur' and method 'onClick'");
    target.llEntrepreneur = Utils.castView(view, R.id.ll_entrepreneur, "field 'llEntrepreneur'", LinearLayout.class);
    entrepreneurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectUserTypeActivity target = this.target;
    // A second unbind throws rather than clearing twice. Nulling target right after the check is
    // what makes that check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInvestor = null;
    target.llEntrepreneur = null;

    investorView.setOnClickListener(null);
    investorView = null;
    entrepreneurView.setOnClickListener(null);
    entrepreneurView = null;
  }
}
