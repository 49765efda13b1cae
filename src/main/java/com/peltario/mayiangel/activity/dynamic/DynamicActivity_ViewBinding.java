/*
 * Connects DynamicActivity's annotated fields to the views in its layout and routes the clickable
 * views to its onClick. unbind undoes both. The constructor looks up each view by id and fails if
 * one is missing or of the wrong class. It keeps its own reference to every clickable view, so
 * unbind can still detach the listeners after the activity's fields are nulled. unbind may run
 * only once, and a second call throws.
 */
package com.peltario.mayiangel.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.listview.XListView;

public class DynamicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses this to detect a repeated call.
   */
  private DynamicActivity target;

  /**
   * Held apart from the target's fields because unbind nulls those before it removes the click
   * listeners from these.
   */
  private View viewLlAll;

  private View viewLlComment;

  private View viewLlRepeat;

  private View viewLlFollow;

  private View viewIvAllMessageRead;

  private View viewIvGoMessageFilter;

  private View viewIvGoBackMessageList;

  private View viewLlLikeUp;

  /**
   * Must run on the UI thread. source is the root view searched for every id.
   */
  @UiThread
  public DynamicActivity_ViewBinding(final DynamicActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not the requested class, so a layout
    // that drops or retypes one of these views fails here rather than leaving a null field.
    target.xlMessage = Utils.findRequiredViewAsType(source, R.id.xl_message, "field 'xlMessage'", XListView.class);
    target.llMessageFilter = Utils.findRequiredViewAsType(source, R.id.ll_message_filter, "field 'llMessageFilter'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // Clickable views are found once and then cast, so the same View serves as the field, the
    // saved reference and the listener owner. The description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    viewLlAll = view;
    // Routes the click to onClick through ButterKnife's debouncing listener, which suppresses
    // rapid repeat clicks on the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    viewLlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_repeat, "field 'llRepeat' and method 'onClick'");
    target.llRepeat = Utils.castView(view, R.id.ll_repeat, "field 'llRepeat'", LinearLayout.class);
    viewLlRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onClick'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    viewLlFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llMessageTop = Utils.findRequiredViewAsType(source, R.id.ll_message_top, "field 'llMessageTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_all_message_read, "field 'ivAllMessageRead' and method 'onClick'");
    target.ivAllMessageRead = Utils.castView(view, R.id.iv_all_message_read, "field 'ivAllMessageRead'", ImageView.class);
    viewIvAllMessageRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_message_filter, "field 'ivGoMessageFilter' and method 'onClick'");
    target.ivGoMessageFilter = Utils.castView(view, R.id.iv_go_message_filter, "field 'ivGoMessageFilter'", ImageView.class);
    viewIvGoMessageFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_back_message_list, "field 'ivGoBackMessageList' and method 'onClick'");
    target.ivGoBackMessageList = Utils.castView(view, R.id.iv_go_back_message_list, "field 'ivGoBackMessageList'", ImageView.class);
    viewIvGoBackMessageList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLikeUp = Utils.findRequiredViewAsType(source, R.id.tv_like_up, "field 'tvLikeUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like_up, "field 'llLikeUp' and method 'onClick'");
    target.llLikeUp = Utils.castView(view, R.id.ll_like_up, "field 'llLikeUp'", LinearLayout.class);
    viewLlLikeUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicActivity target = this.target;
    // Reading and clearing target first makes a second call fail at once instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code that uses them must not run after
    // unbind.
    target.xlMessage = null;
    target.llMessageFilter = null;
    target.tvAll = null;
    target.llAll = null;
    target.tvComment = null;
    target.llComment = null;
    target.tvRepeat = null;
    target.llRepeat = null;
    target.tvFollow = null;
    target.llFollow = null;
    target.llMessageTop = null;
    target.ivAllMessageRead = null;
    target.ivGoMessageFilter = null;
    target.ivGoBackMessageList = null;
    target.tvLikeUp = null;
    target.llLikeUp = null;

    // Detaching the listeners means the views no longer hold the anonymous listeners that
    // reference the activity.
    viewLlAll.setOnClickListener(null);
    viewLlAll = null;
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    viewLlRepeat.setOnClickListener(null);
    viewLlRepeat = null;
    viewLlFollow.setOnClickListener(null);
    viewLlFollow = null;
    viewIvAllMessageRead.setOnClickListener(null);
    viewIvAllMessageRead = null;
    viewIvGoMessageFilter.setOnClickListener(null);
    viewIvGoMessageFilter = null;
    viewIvGoBackMessageList.setOnClickListener(null);
    viewIvGoBackMessageList = null;
    viewLlLikeUp.setOnClickListener(null);
    viewLlLikeUp = null;
  }
}
