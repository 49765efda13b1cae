/*
 * Ties SelectInvestmentDirectionActivity to its layout: it finds the FlowLayout that holds the tag
 * views and the done button. Done clicks are sent to the activity's onClick through
 * DebouncingOnClickListener. unbind clears both fields and the listener, and throws if called a
 * second time.
 */
package com.peltario.mayiangel.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.FlowLayout;

public class SelectInvestmentDirectionActivity_ViewBinding implements Unbinder {
  private SelectInvestmentDirectionActivity target;

  private View doneView;

  @UiThread
  public SelectInvestmentDirectionActivity_ViewBinding(final SelectInvestmentDirectionActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if R.id.fl_investment_direction is missing or is not a FlowLayout.
    target.flInvestmentDirection = Utils.findRequiredViewAsType(source, R.id.fl_investment_direction, "field 'flInvestmentDirection'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onClick'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    doneView = view;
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
    SelectInvestmentDirectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flInvestmentDirection = null;
    target.btnDone = null;

    // Removing the listener and the doneView reference drops this object's last hold on the
    // layout.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
