/*
 * Connects the asset-status screen's four radio buttons, their group and the confirm button to the
 * activity's fields by id. Confirm clicks go through a debouncing listener to target.onClick.
 * unbind nulls every bound field and removes that listener. Calling it a second time throws.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class AssetsStatusActivity_ViewBinding implements Unbinder {
  private AssetsStatusActivity target;

  private View btnEnsureView;

  @UiThread
  public AssetsStatusActivity_ViewBinding(final AssetsStatusActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has another class, so the layout must contain all
    // six ids.
    target.rbA = Utils.findRequiredViewAsType(source, R.id.rb_a, "field 'rbA'", RadioButton.class);
    target.rbB = Utils.findRequiredViewAsType(source, R.id.rb_b, "field 'rbB'", RadioButton.class);
    target.rbC = Utils.findRequiredViewAsType(source, R.id.rb_c, "field 'rbC'", RadioButton.class);
    target.rbD = Utils.findRequiredViewAsType(source, R.id.rb_d, "field 'rbD'", RadioButton.class);
    target.rgContent = Utils.findRequiredViewAsType(source, R.id.rg_content, "field 'rgContent'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    // Stored so that unbind can detach the listener without going through the target's field.
    btnEnsureView = view;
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
    AssetsStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.rbA = null;
    target.rbB = null;
    target.rbC = null;
    target.rbD = null;
    target.rgContent = null;
    target.btnEnsure = null;

    // Detaching the listener stops the button from referencing the old activity through the
    // anonymous class.
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
  }
}
