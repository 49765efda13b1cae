/*
 * Binds each view field of a FilterView to a child of the given root view, found by resource id,
 * and routes clicks on the reset and ensure buttons to the target's onClick. The constructor does
 * every lookup and attaches both listeners, and is marked to run on the UI thread. unbind undoes
 * this: it nulls every bound field on the target and detaches the two listeners. The binding can
 * be unbound only once, because the stored target doubles as the "still bound" flag.
 */
package com.peltario.mayiangel.widget.stickyheaderlistview;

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

public class FilterView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private FilterView target;

  /**
   * The raw clickable views are kept here so unbind can remove their listeners after the target's
   * own fields have been nulled.
   */
  private View resetButton;
  private View ensureButton;

  @UiThread
  public FilterView_ViewBinding(FilterView target, View view) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view is not of the requested type, so a layout missing any of these ids stops construction
    // partway, with the earlier fields already set.
    target.tvCategoryTitle = Utils.findRequiredViewAsType(view, R.id.tv_category_title, "field 'tvCategoryTitle'", TextView.class);
    target.ivCategoryArrow = Utils.findRequiredViewAsType(view, R.id.iv_category_arrow, "field 'ivCategoryArrow'", ImageView.class);
    target.tvSortTitle = Utils.findRequiredViewAsType(view, R.id.tv_sort_title, "field 'tvSortTitle'", TextView.class);
    target.ivSortArrow = Utils.findRequiredViewAsType(view, R.id.iv_sort_arrow, "field 'ivSortArrow'", ImageView.class);
    target.tvFilterTitle = Utils.findRequiredViewAsType(view, R.id.tv_filter_title, "field 'tvFilterTitle'", TextView.class);
    target.ivFilterArrow = Utils.findRequiredViewAsType(view, R.id.iv_filter_arrow, "field 'ivFilterArrow'", ImageView.class);
    target.llCategory = Utils.findRequiredViewAsType(view, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    target.llSort = Utils.findRequiredViewAsType(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.lvLeft = Utils.findRequiredViewAsType(view, R.id.lv_left, "field 'lvLeft'", ListView.class);
    target.lvRight = Utils.findRequiredViewAsType(view, R.id.lv_right, "field 'lvRight'", ListView.class);
    target.llHeadLayout = Utils.findRequiredViewAsType(view, R.id.ll_head_layout, "field 'llHeadLayout'", LinearLayout.class);
    target.llContentListView = Utils.findRequiredViewAsType(view, R.id.ll_content_list_view, "field 'llContentListView'", LinearLayout.class);
    // Bound as a plain View, so no type cast or type check is applied to it.
    target.viewMaskBg = Utils.findRequiredView(view, R.id.view_mask_bg, "field 'viewMaskBg'");
    target.llBottom = Utils.findRequiredViewAsType(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvReset = Utils.findRequiredViewAsType(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvEnsure = Utils.findRequiredViewAsType(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    target.llFilterCustomer = Utils.findRequiredViewAsType(view, R.id.ll_filter_customer, "field 'llFilterCustomer'", LinearLayout.class);
    target.flProjectCity = Utils.findRequiredViewAsType(view, R.id.fl_ProjectCity, "field 'flProjectCity'", FlowLayout.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(view, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.flProjectAge = Utils.findRequiredViewAsType(view, R.id.fl_ProjectAge, "field 'flProjectAge'", FlowLayout.class);
    target.flProjectEducation = Utils.findRequiredViewAsType(view, R.id.fl_ProjectEducation, "field 'flProjectEducation'", FlowLayout.class);
    target.flProjectWork = Utils.findRequiredViewAsType(view, R.id.fl_ProjectWork, "field 'flProjectWork'", FlowLayout.class);
    target.flProjectProcess = Utils.findRequiredViewAsType(view, R.id.fl_ProjectProcess, "field 'flProjectProcess'", FlowLayout.class);
    target.flProjectMoney = Utils.findRequiredViewAsType(view, R.id.fl_ProjectMoney, "field 'flProjectMoney'", FlowLayout.class);
    target.flProjectOther = Utils.findRequiredViewAsType(view, R.id.fl_ProjectOther, "field 'flProjectOther'", FlowLayout.class);
    target.llSearchHolder = Utils.findRequiredViewAsType(view, R.id.ll_search_holder, "field 'llSearchHolder'", LinearLayout.class);
    // Looked up once as a raw View so the same instance can be cast for the field and also kept
    // for attaching and later removing the click listener.
    View resetView = Utils.findRequiredView(view, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(resetView, R.id.btn_reset, "field 'btnReset'", TextView.class);
    resetButton = resetView;
    // The debouncing listener ignores rapid repeat clicks; both buttons call the same
    // target.onClick, which must tell them apart by the clicked view's id.
    resetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the constructor parameter captured by the anonymous class, so this
        // listener keeps the FilterView reachable until unbind removes it.
        target.onClick(v);
      }
    });
    View ensureView = Utils.findRequiredView(view, R.id.btn_ensure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(ensureView, R.id.btn_ensure, "field 'btnEnsure'", TextView.class);
    ensureButton = ensureView;
    ensureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound after the buttons; if this id is missing, the buttons already have live listeners when
    // the constructor throws.
    target.flProjectIndustry = Utils.findRequiredViewAsType(view, R.id.fl_ProjectIndustry, "field 'flProjectIndustry'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterView target = this.target;
    // Reading and then clearing the stored target first makes a second unbind fail fast instead of
    // silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's references to the views so they are no longer reachable through the
    // FilterView.
    target.tvCategoryTitle = null;
    target.ivCategoryArrow = null;
    target.tvSortTitle = null;
    target.ivSortArrow = null;
    target.tvFilterTitle = null;
    target.ivFilterArrow = null;
    target.llCategory = null;
    target.llSort = null;
    target.llFilter = null;
    target.lvLeft = null;
    target.lvRight = null;
    target.llHeadLayout = null;
    target.llContentListView = null;
    target.viewMaskBg = null;
    target.llBottom = null;
    target.tvReset = null;
    target.tvEnsure = null;
    target.llFilterCustomer = null;
    target.flProjectCity = null;
    target.llSearchHistory = null;
    target.flProjectAge = null;
    target.flProjectEducation = null;
    target.flProjectWork = null;
    target.flProjectProcess = null;
    target.flProjectMoney = null;
    target.flProjectOther = null;
    target.llSearchHolder = null;
    target.btnReset = null;
    target.btnEnsure = null;
    target.flProjectIndustry = null;

    // Removing the listeners also breaks the link from the views back to the target that the
    // anonymous listeners captured.
    resetButton.setOnClickListener(null);
    resetButton = null;
    ensureButton.setOnClickListener(null);
    ensureButton = null;
  }
}
