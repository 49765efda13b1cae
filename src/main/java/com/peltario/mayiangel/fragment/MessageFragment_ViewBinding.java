/*
 * Binds MessageFragment to its layout by finding the two tab headers and vpMessage by id and
 * assigning them to the fragment's fields. It sends header clicks to the fragment's onClick.
 * unbind reverses this and may be called only once.
 */
package com.peltario.mayiangel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View chatTabView;

  private View activityTabView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Throws, citing this description, if the layout lacks tv_chat_list. The ids match those in
    // InvestmentFragment's binding but are looked up in a different layout.
    view = Utils.findRequiredView(source, R.id.tv_chat_list, "field 'tvChatList' and method 'onClick'");
    target.tvChatList = Utils.castView(view, R.id.tv_chat_list, "field 'tvChatList'", TextView.class);
    chatTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_list, "field 'tvActivityList' and method 'onClick'");
    target.tvActivityList = Utils.castView(view, R.id.tv_activity_list, "field 'tvActivityList'", TextView.class);
    activityTabView = view;
    // The debouncing listener suppresses rapid repeat taps, so a burst of taps reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // target is nulled right after this check, so any second unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChatList = null;
    target.tvActivityList = null;
    target.vpMessage = null;

    // Detaching the listeners removes the views' references to the anonymous listeners that call
    // target.onClick.
    chatTabView.setOnClickListener(null);
    chatTabView = null;
    activityTabView.setOnClickListener(null);
    activityTabView = null;
  }
}
