/*
 * Binds the XListView of SystemMessageActivity by id into its field and clears that field on
 * unbind(). A missing view or wrong class throws IllegalStateException at bind time, and a second
 * unbind() throws IllegalStateException because target is already null.
 */
package com.peltario.mayiangel.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.listview.XListView;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    this.target = target;

    target.xlSystemMessage = Utils.findRequiredViewAsType(source, R.id.xl_system_message, "field 'xlSystemMessage'", XListView.class);
  }

  @Override()
  @CallSuper
  public void unbind() {
    SystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlSystemMessage = null;
  }
}
