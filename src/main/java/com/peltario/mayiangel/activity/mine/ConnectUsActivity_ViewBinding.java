/*
 * Wires ConnectUsActivity to its layout: the constructor looks up both rows in the given source
 * view, stores them in the activity's fields and routes their clicks to the activity's onClick,
 * and unbind reverses all of that. Unbind works once per binding, because a second call finds the
 * target already cleared and throws.
 */
package com.peltario.mayiangel.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class ConnectUsActivity_ViewBinding implements Unbinder {
  private ConnectUsActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View emailView;

  private View telNumberView;

  @UiThread
  public ConnectUsActivity_ViewBinding(final ConnectUsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the source; the description text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.ll_email, "field 'llEmail' and method 'onClick'");
    target.llEmail = Utils.castView(view, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    emailView = view;
    // The debouncing listener drops taps that come right after one it has just passed on, so a
    // fast double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tel_number, "field 'llTelNumber' and method 'onClick'");
    target.llTelNumber = Utils.castView(view, R.id.ll_tel_number, "field 'llTelNumber'", LinearLayout.class);
    telNumberView = view;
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
    ConnectUsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.llEmail = null;
    target.llTelNumber = null;

    emailView.setOnClickListener(null);
    emailView = null;
    telNumberView.setOnClickListener(null);
    telNumberView = null;
  }
}
