/*
 * Connects ProjectValuationSubmitActivity's annotated fields to views in the given source
 * hierarchy and routes ensure-button clicks to its onClick. The constructor looks up each view by
 * id and installs the click listener. unbind reverses this once, clearing the fields and detaching
 * the listener.
 */
package com.peltario.mayiangel.activity.chat.groupinner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.discreteseekbar.DiscreteSeekBar;

public class ProjectValuationSubmitActivity_ViewBinding implements Unbinder {
  private ProjectValuationSubmitActivity target;

  /**
   * The button is kept separately so unbind can still detach its click listener after the target's
   * fields have been nulled.
   */
  private View btnEnsureView;

  @UiThread
  public ProjectValuationSubmitActivity_ViewBinding(final ProjectValuationSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws with the field name in its message if the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.discreteSeekBar = Utils.findRequiredViewAsType(source, R.id.discrete, "field 'discreteSeekBar'", DiscreteSeekBar.class);
    target.tvValuationMax = Utils.findRequiredViewAsType(source, R.id.tv_valuation_max, "field 'tvValuationMax'", TextView.class);
    target.tvValuationMin = Utils.findRequiredViewAsType(source, R.id.tv_valuation_min, "field 'tvValuationMin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    btnEnsureView = view;
    // The debouncing listener drops a click that arrives before the main thread has run since the
    // last accepted one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMyValuation = Utils.findRequiredViewAsType(source, R.id.tv_my_valuation, "field 'tvMyValuation'", TextView.class);
    target.tvOriginalValuation = Utils.findRequiredViewAsType(source, R.id.tv_original_valuation, "field 'tvOriginalValuation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectValuationSubmitActivity target = this.target;
    // A second call to unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discreteSeekBar = null;
    target.tvValuationMax = null;
    target.tvValuationMin = null;
    target.btnEnsure = null;
    target.tvMyValuation = null;
    target.tvOriginalValuation = null;

    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
  }
}
