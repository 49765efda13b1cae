/*
 * Connects the settings layout to SettingsActivity. Six views are looked up by id into the
 * activity's fields, and four of them (three rows and the logout button) get a debouncing listener
 * that calls the activity's onClick. Kept references to those four views let unbind() detach the
 * listeners after the activity's fields are cleared.
 */
package com.peltario.mayiangel.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * Own copies of the four clickable views. They are needed because unbind() nulls the activity
   * fields before it removes the listeners.
   */
  private View viewReleaseToFriends;

  private View viewCleanCache;

  private View viewLogout;

  private View viewCurrentVersion;

  /**
   * UI thread only. A missing id or a wrong view class throws IllegalStateException naming the
   * field and stops further binding.
   */
  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_release_to_friends, "field 'llReleaseToFriends' and method 'onClick'");
    target.llReleaseToFriends = Utils.castView(view, R.id.ll_release_to_friends, "field 'llReleaseToFriends'", LinearLayout.class);
    viewReleaseToFriends = view;
    // Forwards to the shared onClick, which picks the action by view id. Repeated taps that arrive
    // before the first one is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean_cache, "field 'llClearCache' and method 'onClick'");
    target.llClearCache = Utils.castView(view, R.id.ll_clean_cache, "field 'llClearCache'", LinearLayout.class);
    viewCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_current_version, "field 'llCurrentVersion' and method 'onClick'");
    target.llCurrentVersion = Utils.castView(view, R.id.ll_current_version, "field 'llCurrentVersion'", LinearLayout.class);
    viewCurrentVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override()
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind() throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReleaseToFriends = null;
    target.llClearCache = null;
    target.btnLogout = null;
    target.tvCacheSize = null;
    target.tvCurrentVersion = null;
    target.llCurrentVersion = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds.
    viewReleaseToFriends.setOnClickListener(null);
    viewReleaseToFriends = null;
    viewCleanCache.setOnClickListener(null);
    viewCleanCache = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewCurrentVersion.setOnClickListener(null);
    viewCurrentVersion = null;
  }
}
