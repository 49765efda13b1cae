/*
 * Wires EditContentActivity to its layout: the constructor looks up the text field, both buttons
 * and the counter in the given source view and stores them in the activity's fields, and clicks on
 * the reset and submit buttons are routed to the activity's onClick. The text field and counter
 * only get assigned, so just the two button views are kept for unbind to detach. Unbinding twice
 * throws, because the first call clears the target.
 */
package com.peltario.mayiangel.activity.mine;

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

public class EditContentActivity_ViewBinding implements Unbinder {
  private EditContentActivity target;

  private View resetView;

  private View submitView;

  @UiThread
  public EditContentActivity_ViewBinding(final EditContentActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not the requested type.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    resetView = view;
    // The debouncing listener drops taps that come right after one it has just passed on, so a
    // quick double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEtChanging = Utils.findRequiredViewAsType(source, R.id.tv_et_changing, "field 'tvEtChanging'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditContentActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etContent = null;
    target.btnReset = null;
    target.btnSubmit = null;
    target.tvEtChanging = null;

    // Listeners are removed so the button views no longer point back to the activity.
    resetView.setOnClickListener(null);
    resetView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
