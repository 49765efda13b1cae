/*
 * Binds InvestmentGroupLeaderInfoEditActivity's avatar image, upload row, three text fields and
 * submit button from `source`. The upload row and the submit button get debounced listeners that
 * forward to `target.onClick`, where the view id selects the action. `unbind` nulls all six
 * fields, detaches both listeners and can run only once.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class InvestmentGroupLeaderInfoEditActivity_ViewBinding implements Unbinder {
  private InvestmentGroupLeaderInfoEditActivity target;

  /**
   * View references kept so that `unbind` can remove the listeners after the target's fields are
   * nulled.
   */
  private View viewLlUploadLeaderIcon;

  private View viewBtnSubmit;

  @UiThread
  public InvestmentGroupLeaderInfoEditActivity_ViewBinding(final InvestmentGroupLeaderInfoEditActivity target,
      View source) {
    this.target = target;

    View view;
    // The avatar image is bound without a click listener; taps are taken by the surrounding upload
    // row instead.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_upload_leader_icon, "field 'llUploadLeaderIcon' and method 'onClick'");
    target.llUploadLeaderIcon = Utils.castView(view, R.id.ll_upload_leader_icon, "field 'llUploadLeaderIcon'", LinearLayout.class);
    viewLlUploadLeaderIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three text fields are read by the activity on submit and need no listeners.
    target.etLeaderName = Utils.findRequiredViewAsType(source, R.id.et_leader_name, "field 'etLeaderName'", EditText.class);
    target.etLeaderCompany = Utils.findRequiredViewAsType(source, R.id.et_leader_company, "field 'etLeaderCompany'", EditText.class);
    target.etLeaderPosition = Utils.findRequiredViewAsType(source, R.id.et_leader_position, "field 'etLeaderPosition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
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
    InvestmentGroupLeaderInfoEditActivity target = this.target;
    // A second `unbind` throws here because `this.target` was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.llUploadLeaderIcon = null;
    target.etLeaderName = null;
    target.etLeaderCompany = null;
    target.etLeaderPosition = null;
    target.btnSubmit = null;

    // Clearing the listeners releases the captured `target` held by the anonymous listener
    // classes.
    viewLlUploadLeaderIcon.setOnClickListener(null);
    viewLlUploadLeaderIcon = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
