/*
 * Butter Knife binding for InteractiveAdapter.ViewHolder. It resolves the avatar, name and
 * position views by id in the row, throwing if one is missing. unbind() nulls them and the target,
 * and a second call throws.
 */
package com.peltario.mayiangel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class InteractiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(). A null value marks the binding as already released.
   */
  private InteractiveAdapter.ViewHolder target;

  @UiThread
  public InteractiveAdapter$ViewHolder_ViewBinding(InteractiveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPosition = Utils.findRequiredViewAsType(source, R.id.tv_user_position, "field 'tvUserPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserPosition = null;
  }
}
