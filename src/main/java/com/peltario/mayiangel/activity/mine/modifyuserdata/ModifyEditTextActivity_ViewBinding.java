/*
 * Looks up R.id.et_content in the given root view and assigns it to
 * ModifyEditTextActivity.etContent, failing if the view is missing or is not an EditText; unbind
 * clears the field again.
 */
package com.peltario.mayiangel.activity.mine.modifyuserdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class ModifyEditTextActivity_ViewBinding implements Unbinder {
  private ModifyEditTextActivity target;

  @UiThread
  public ModifyEditTextActivity_ViewBinding(ModifyEditTextActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyEditTextActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
  }
}
