/*
 * Binds the views of an InvestorFilterView layout into the target's fields and routes the reset
 * and ensure buttons to the target's onClick. The constructor looks up each view by id under
 * source and must run on the UI thread. unbind reverses it by clearing every bound field and both
 * click listeners. The binding holds the target until unbind, which may be called only once.
 */
package com.peltario.mayiangel.widget.stickyheaderlistview.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.FlowLayout;

public class InvestorFilterView_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks the binding as already released.
   */
  private InvestorFilterView target;

  /**
   * Kept so unbind can remove the listener after the target's field is cleared.
   */
  private View btnResetView;

  private View btnEnsureView;

  @UiThread
  public InvestorFilterView_ViewBinding(final InvestorFilterView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'tvCategoryTitle'", TextView.class);
    target.ivCategoryArrow = Utils.findRequiredViewAsType(source, R.id.iv_category_arrow, "field 'ivCategoryArrow'", ImageView.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    target.tvSortTitle = Utils.findRequiredViewAsType(source, R.id.tv_sort_title, "field 'tvSortTitle'", TextView.class);
    target.ivSortArrow = Utils.findRequiredViewAsType(source, R.id.iv_sort_arrow, "field 'ivSortArrow'", ImageView.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.tvFilterTitle = Utils.findRequiredViewAsType(source, R.id.tv_filter_title, "field 'tvFilterTitle'", TextView.class);
    target.ivFilterArrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_arrow, "field 'ivFilterArrow'", ImageView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.llHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_head_layout, "field 'llHeadLayout'", LinearLayout.class);
    // Bound as a plain View, so no type check is made.
    target.viewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", ListView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", ListView.class);
    target.flInvestmentDirection = Utils.findRequiredViewAsType(source, R.id.fl_investment_direction, "field 'flInvestmentDirection'", FlowLayout.class);
    target.llInvestmentDirection = Utils.findRequiredViewAsType(source, R.id.ll_investment_direction, "field 'llInvestmentDirection'", LinearLayout.class);
    target.llSearchHolder = Utils.findRequiredViewAsType(source, R.id.ll_search_holder, "field 'llSearchHolder'", LinearLayout.class);
    // The reset button is looked up once and used for both the field and its click listener, so
    // both refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
    btnResetView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a
    // double tap calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", TextView.class);
    btnEnsureView = view;
    // Both buttons call the same target.onClick with the clicked view, so it receives the view it
    // needs to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llFilterCustomer = Utils.findRequiredViewAsType(source, R.id.ll_filter_customer, "field 'llFilterCustomer'", LinearLayout.class);
    target.llContentListView = Utils.findRequiredViewAsType(source, R.id.ll_content_list_view, "field 'llContentListView'", LinearLayout.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestorFilterView target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer references the target.
    this.target = null;

    target.tvCategoryTitle = null;
    target.ivCategoryArrow = null;
    target.llCategory = null;
    target.tvSortTitle = null;
    target.ivSortArrow = null;
    target.llSort = null;
    target.tvFilterTitle = null;
    target.ivFilterArrow = null;
    target.llFilter = null;
    target.llHeadLayout = null;
    target.viewMaskBg = null;
    target.lvLeft = null;
    target.lvRight = null;
    target.flInvestmentDirection = null;
    target.llInvestmentDirection = null;
    target.llSearchHolder = null;
    target.btnReset = null;
    target.btnEnsure = null;
    target.llFilterCustomer = null;
    target.llContentListView = null;
    target.tvReset = null;
    target.tvEnsure = null;
    target.llBottom = null;

    // Listeners are removed through the saved views because the target's button fields are already
    // null.
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
  }
}
