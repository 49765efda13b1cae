/*
 * Wires a ProfessionalTestActivity to its views. The constructor looks up each required id in the
 * source view, stores the cast view in the activity's field, and routes clicks on the next,
 * completed and last views to the activity's single onClick. Those three clickable views are also
 * kept here so unbind can detach their listeners. The constructor must run before the activity
 * touches these fields, and unbind may be called only once.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class ProfessionalTestActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released, so a second unbind throws.
   */
  private ProfessionalTestActivity target;

  private View btnCompletedView;

  private View tvLastView;

  private View tvNextView;

  @UiThread
  public ProfessionalTestActivity_ViewBinding(final ProfessionalTestActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is absent from the layout, rather than leaving the
    // field null for a later crash.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops a rapid repeat click, so one tap reaches onClick once; the
    // anonymous class captures the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbA = Utils.findRequiredViewAsType(source, R.id.rb_a, "field 'rbA'", RadioButton.class);
    target.rbB = Utils.findRequiredViewAsType(source, R.id.rb_b, "field 'rbB'", RadioButton.class);
    target.rgContent = Utils.findRequiredViewAsType(source, R.id.rg_content, "field 'rgContent'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_completed, "field 'btnCompleted' and method 'onClick'");
    target.btnCompleted = Utils.castView(view, R.id.btn_completed, "field 'btnCompleted'", Button.class);
    btnCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only two radio buttons are bound for this activity, unlike the four bound for the risk quiz.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onClick'");
    target.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
    tvLastView = view;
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
    ProfessionalTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.tvTitle = null;
    target.rbA = null;
    target.rbB = null;
    target.rgContent = null;
    target.btnCompleted = null;
    target.progressBar = null;
    target.tvLast = null;

    // Each listener holds the activity through the captured target, so removing it stops these
    // views from keeping the unbound activity reachable.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    btnCompletedView.setOnClickListener(null);
    btnCompletedView = null;
    tvLastView.setOnClickListener(null);
    tvLastView = null;
  }
}
