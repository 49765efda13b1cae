/*
 * Looks up the tag list view by id in the given source, assigns it to the activity's
 * xlTagsSelected field, and clears it again in unbind, which throws on a second call.
 */
package com.peltario.mayiangel.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.listview.XListView;

public class TagsSelectedActivity_ViewBinding implements Unbinder {
  private TagsSelectedActivity target;

  @UiThread
  public TagsSelectedActivity_ViewBinding(TagsSelectedActivity target, View source) {
    this.target = target;

    // The view must exist and be an XListView. Otherwise the lookup throws with the field
    // description in its message.
    target.xlTagsSelected = Utils.findRequiredViewAsType(source, R.id.xl_tags_selected, "field 'xlTagsSelected'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsSelectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlTagsSelected = null;
  }
}
