/*
 * Attaches a debouncing click listener to each of the register, login and browse views, all
 * forwarding to SplashEndActivity.onClick. It keeps the three views so unbind can detach their
 * listeners. Construction fails if any of the three ids is absent from the layout, and a second
 * unbind throws IllegalStateException.
 */
package com.peltario.mayiangel.activity.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class SplashEndActivity_ViewBinding implements Unbinder {
  private SplashEndActivity target;

  private View registerButton;

  private View loginButton;

  private View viewerButton;

  @UiThread
  public SplashEndActivity_ViewBinding(SplashEndActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_go_register, "method 'onClick'");
    registerButton = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks until it re-enables itself on
    // the main thread, so a quick double tap does not start the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_login, "method 'onClick'");
    loginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_viewer, "method 'onClick'");
    viewerButton = view;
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
    // target is nulled first so that a repeat call fails the check. The listeners are then removed
    // so the views no longer reach back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    registerButton.setOnClickListener(null);
    registerButton = null;
    loginButton.setOnClickListener(null);
    loginButton = null;
    viewerButton.setOnClickListener(null);
    viewerButton = null;
  }
}
