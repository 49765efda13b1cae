/*
 * Connects SearchActivity's annotated fields to views in the given source view. Clicks on the
 * cancel text go to the activity's onClick through a debouncing listener. The cancel view is also
 * kept here so that unbind can remove its listener. unbind clears every field it set and throws if
 * called a second time.
 */
package com.peltario.mayiangel.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.FlowLayout;
import com.peltario.mayiangel.widget.listview.XListView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Held apart from target.tvCancel so the listener can still be removed after the target's fields
   * are nulled.
   */
  private View viewTvCancel;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the ID is missing
    // from source.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.xlResults = Utils.findRequiredViewAsType(source, R.id.xl_results, "field 'xlResults'", XListView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flSearchHistory = Utils.findRequiredViewAsType(source, R.id.fl_search_history, "field 'flSearchHistory'", FlowLayout.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.flSearchHot = Utils.findRequiredViewAsType(source, R.id.fl_search_hot, "field 'flSearchHot'", FlowLayout.class);
    target.llSearchHolder = Utils.findRequiredViewAsType(source, R.id.ll_search_holder, "field 'llSearchHolder'", LinearLayout.class);
    target.llSearchHot = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'llSearchHot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference marks the binding as cleared for the check above.
    this.target = null;

    target.etSearch = null;
    target.xlResults = null;
    target.tvCancel = null;
    target.flSearchHistory = null;
    target.llSearchHistory = null;
    target.flSearchHot = null;
    target.llSearchHolder = null;
    target.llSearchHot = null;

    // The anonymous listener captures the activity, so detaching it keeps the view from holding on
    // to the activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
