/*
 * Connects InvestmentCaseActivity's fields to views in its layout. The constructor finds each
 * required view by id in `source`, casts it and stores it in the target's field. Four of the views
 * get debounced click listeners that all forward to `target.onClick`. `unbind` reverses this: it
 * nulls the target's fields, detaches the listeners and drops its own view references. A second
 * `unbind` call throws, so each binding may be released only once.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.FlowLayout;

public class InvestmentCaseActivity_ViewBinding implements Unbinder {
  private InvestmentCaseActivity target;

  /**
   * The listener-bearing views are kept here as well so that `unbind` can still detach their
   * listeners after the target's fields have been nulled.
   */
  private View viewEtContent;

  private View viewBtnAdd;

  private View viewBtnCompleted;

  private View viewTvNoInvestmentProject;

  @UiThread
  public InvestmentCaseActivity_ViewBinding(final InvestmentCaseActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the failure message that is raised when the id is missing
    // from `source`, so a layout without this view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onClick'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    viewEtContent = view;
    // Each listener captures `target`, so the view keeps the activity reachable until `unbind`
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_completed, "field 'btnCompleted' and method 'onClick'");
    target.btnCompleted = Utils.castView(view, R.id.btn_completed, "field 'btnCompleted'", Button.class);
    viewBtnCompleted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // `flContainer` gets no listener, so it needs no view reference here and `unbind` only nulls
    // the field.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_investment_project, "field 'tvNoInvestmentProject' and method 'onClick'");
    target.tvNoInvestmentProject = Utils.castView(view, R.id.tv_no_investment_project, "field 'tvNoInvestmentProject'", TextView.class);
    viewTvNoInvestmentProject = view;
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
    InvestmentCaseActivity target = this.target;
    // A null target means the bindings were already released; nulling `this.target` before the
    // other steps makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.btnAdd = null;
    target.btnCompleted = null;
    target.flContainer = null;
    target.tvNoInvestmentProject = null;

    // Removing the listeners breaks the view-to-activity path held by the anonymous classes that
    // captured `target`.
    viewEtContent.setOnClickListener(null);
    viewEtContent = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnCompleted.setOnClickListener(null);
    viewBtnCompleted = null;
    viewTvNoInvestmentProject.setOnClickListener(null);
    viewTvNoInvestmentProject = null;
  }
}
