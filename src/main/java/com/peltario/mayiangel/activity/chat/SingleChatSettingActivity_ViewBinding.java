/*
 * Connects SingleChatSettingActivity to its layout. The constructor finds each required view by id
 * in source, casts it and stores it in the activity's fields, and gives the clickable views a
 * debouncing listener that forwards to the activity's onClick. It keeps the views that got
 * listeners so unbind can later detach them. unbind clears the activity's fields and these
 * references, and it may run only once.
 */
package com.peltario.mayiangel.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class SingleChatSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private SingleChatSettingActivity target;

  private View ivUserIconView;

  private View swBlackListView;

  private View llComplaintsView;

  private View btnCompletedView;

  private View llUserInfoView;

  @UiThread
  public SingleChatSettingActivity_ViewBinding(SingleChatSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the layout lacks the
    // id, so each id used here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    ivUserIconView = view;
    // Each listener forwards to the same target.onClick, which switches on the view id. The icon
    // and the completed button also reach it, but that switch has no case for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two text views are only stored and get no listener.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPosition = Utils.findRequiredViewAsType(source, R.id.tv_user_position, "field 'tvUserPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_black_list, "field 'swBlackList' and method 'onClick'");
    target.swBlackList = Utils.castView(view, R.id.sw_black_list, "field 'swBlackList'", Switch.class);
    swBlackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complaints, "field 'llComplaints' and method 'onClick'");
    target.llComplaints = Utils.castView(view, R.id.ll_complaints, "field 'llComplaints'", LinearLayout.class);
    llComplaintsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_completed, "field 'btnCompleted' and method 'onClick'");
    target.btnCompleted = Utils.castView(view, R.id.btn_completed, "field 'btnCompleted'", Button.class);
    btnCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The user-info row has no field in the activity. Only its listener is bound, and the view is
    // kept here so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onClick'");
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleChatSettingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views once unbound.
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserPosition = null;
    target.swBlackList = null;
    target.llComplaints = null;
    target.btnCompleted = null;

    // Clearing each listener means a later click can no longer call onClick on the released
    // activity.
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    swBlackListView.setOnClickListener(null);
    swBlackListView = null;
    llComplaintsView.setOnClickListener(null);
    llComplaintsView = null;
    btnCompletedView.setOnClickListener(null);
    btnCompletedView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
  }
}
