/*
 * Wires the icon, title and content views of a MonthlyReportAdapter.ViewHolder to one inflated
 * report row, and frees them on unbind. Lookups fail at once on a missing id or a wrong type. A
 * second unbind throws because target is already null.
 */
package com.peltario.mayiangel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class MonthlyReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MonthlyReportAdapter.ViewHolder target;

  @UiThread
  public MonthlyReportAdapter$ViewHolder_ViewBinding(MonthlyReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyReportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the holder's references to the row's views after unbinding.
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
