/*
 * Connects InvestmentFragment to its inflated layout by looking up the two tab headers and the
 * pager by id and storing them in the fragment's fields. It also routes header clicks to the
 * fragment's onClick. unbind undoes this exactly once, clearing the fields and click listeners so
 * the fragment no longer refers to the views.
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

public class InvestmentFragment_ViewBinding implements Unbinder {
  private InvestmentFragment target;

  /**
   * Kept only so unbind can detach the click listener installed on this view.
   */
  private View chatTabView;

  private View activityTabView;

  @UiThread
  public InvestmentFragment_ViewBinding(final InvestmentFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method in this string if the layout has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.tv_chat_list, "field 'tvChatList' and method 'onClick'");
    target.tvChatList = Utils.castView(view, R.id.tv_chat_list, "field 'tvChatList'", TextView.class);
    chatTabView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_list, "field 'tvActivityList' and method 'onClick'");
    target.tvActivityList = Utils.castView(view, R.id.tv_activity_list, "field 'tvActivityList'", TextView.class);
    activityTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestmentFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChatList = null;
    target.tvActivityList = null;
    target.vpContent = null;

    chatTabView.setOnClickListener(null);
    chatTabView = null;
    activityTabView.setOnClickListener(null);
    activityTabView = null;
  }
}
