/*
 * Connects the released-project screen's views to its activity. The constructor finds the list,
 * the create-group-chat button and the content container in the source view, stores them in the
 * target's fields, and sends button clicks to target.onClick. unbind undoes this: it nulls those
 * fields and detaches the click listener. It can succeed only once.
 */
package com.peltario.mayiangel.activity.mine.entrepreneur;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.listview.XListView;

public class MyReleasedProjectActivity_ViewBinding implements Unbinder {
  private MyReleasedProjectActivity target;

  private View btnCreateGroupChatView;

  @UiThread
  public MyReleasedProjectActivity_ViewBinding(final MyReleasedProjectActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes this lookup throw; the quoted text names the
    // field in that error.
    target.xlReleaseProject = Utils.findRequiredViewAsType(source, R.id.xl_release_project, "field 'xlReleaseProject'", XListView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_group_chat, "field 'btnCreateGroupChat' and method 'onClick'");
    target.btnCreateGroupChat = Utils.castView(view, R.id.btn_create_group_chat, "field 'btnCreateGroupChat'", Button.class);
    // Kept here so unbind can still reach the button after the target's field has been nulled.
    btnCreateGroupChatView = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReleasedProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlReleaseProject = null;
    target.btnCreateGroupChat = null;
    target.llContent = null;

    // Removing the listener stops the view from holding a reference to the old target through the
    // anonymous class.
    btnCreateGroupChatView.setOnClickListener(null);
    btnCreateGroupChatView = null;
  }
}
