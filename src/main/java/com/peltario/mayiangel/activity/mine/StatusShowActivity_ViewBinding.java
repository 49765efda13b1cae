/*
 * Binds the status image and message views of StatusShowActivity by id, with no click handling.
 * unbind() nulls both fields and throws IllegalStateException if it is called again.
 */
package com.peltario.mayiangel.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class StatusShowActivity_ViewBinding implements Unbinder {
  private StatusShowActivity target;

  @UiThread
  public StatusShowActivity_ViewBinding(StatusShowActivity target, View source) {
    this.target = target;

    // Both lookups are required; a missing id or a wrong class throws IllegalStateException.
    target.ivStatusImage = Utils.findRequiredViewAsType(source, R.id.iv_status_image, "field 'ivStatusImage'", ImageView.class);
    target.tvStatusContent = Utils.findRequiredViewAsType(source, R.id.tv_status_content, "field 'tvStatusContent'", TextView.class);
  }

  @Override()
  @CallSuper
  public void unbind() {
    StatusShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatusImage = null;
    target.tvStatusContent = null;
  }
}
