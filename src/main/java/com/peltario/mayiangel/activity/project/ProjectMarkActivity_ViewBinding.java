/*
 * Binds the views of a project rating screen to fields of a ProjectMarkActivity, and routes clicks
 * on its reset and submit buttons to the activity's onClick. The constructor looks up each view by
 * ID in the given source view and assigns it to the target. It also keeps the two buttons in its
 * own fields so that unbind can detach their listeners later. unbind may run only once after
 * binding: it nulls every field the constructor set and removes both click listeners.
 */
package com.peltario.mayiangel.activity.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.RatingBar;

public class ProjectMarkActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private ProjectMarkActivity target;

  /**
   * Kept apart from target.btnReset so that unbind can still detach the listener after the
   * target's fields are cleared.
   */
  private View viewBtnReset;

  private View viewBtnSubmit;

  @UiThread
  public ProjectMarkActivity_ViewBinding(final ProjectMarkActivity target, View source) {
    this.target = target;

    // Scratch variable reused for the two buttons. Each button is looked up once, then cast and
    // given a listener.
    View view;
    // Each required lookup throws an IllegalStateException naming the field if the ID is absent
    // from source. A layout missing any of these views therefore fails here, not later with a null
    // field.
    target.llTagContainer = Utils.findRequiredViewAsType(source, R.id.ll_tag_container, "field 'llTagContainer'", LinearLayout.class);
    target.rabNew = Utils.findRequiredViewAsType(source, R.id.rab_new, "field 'rabNew'", RatingBar.class);
    target.tvNewGrade = Utils.findRequiredViewAsType(source, R.id.tv_new_grade, "field 'tvNewGrade'", TextView.class);
    target.rabTeam = Utils.findRequiredViewAsType(source, R.id.rab_team, "field 'rabTeam'", RatingBar.class);
    target.tvTeamGrade = Utils.findRequiredViewAsType(source, R.id.tv_team_grade, "field 'tvTeamGrade'", TextView.class);
    target.rabValuation = Utils.findRequiredViewAsType(source, R.id.rab_valuation, "field 'rabValuation'", RatingBar.class);
    target.tvValuationGrade = Utils.findRequiredViewAsType(source, R.id.tv_valuation_grade, "field 'tvValuationGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    // castView checks the view already found against Button and reports a type mismatch using the
    // field description.
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    viewBtnReset = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // pending. It then passes the view to the activity, which tells reset from submit by the
    // view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvEtChanging = Utils.findRequiredViewAsType(source, R.id.tv_et_changing, "field 'tvEtChanging'", TextView.class);
    target.tvPjName = Utils.findRequiredViewAsType(source, R.id.tv_pj_name, "field 'tvPjName'", TextView.class);
    target.tvPjDate = Utils.findRequiredViewAsType(source, R.id.tv_pj_date, "field 'tvPjDate'", TextView.class);
    target.tvPjDescription = Utils.findRequiredViewAsType(source, R.id.tv_pj_description, "field 'tvPjDescription'", TextView.class);
    target.tvPjLocation = Utils.findRequiredViewAsType(source, R.id.tv_pj_location, "field 'tvPjLocation'", TextView.class);
    target.tvPjMoney = Utils.findRequiredViewAsType(source, R.id.tv_pj_money, "field 'tvPjMoney'", TextView.class);
    target.tvPjStatus = Utils.findRequiredViewAsType(source, R.id.tv_pj_status, "field 'tvPjStatus'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
    target.ivPjIcon = Utils.findRequiredViewAsType(source, R.id.iv_pj_icon, "field 'ivPjIcon'", ImageView.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so that the field can be nulled before the target's fields are
    // cleared.
    ProjectMarkActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference makes any later unbind call hit the exception above.
    this.target = null;

    target.llTagContainer = null;
    target.rabNew = null;
    target.tvNewGrade = null;
    target.rabTeam = null;
    target.tvTeamGrade = null;
    target.rabValuation = null;
    target.tvValuationGrade = null;
    target.btnReset = null;
    target.btnSubmit = null;
    target.etComment = null;
    target.tvEtChanging = null;
    target.tvPjName = null;
    target.tvPjDate = null;
    target.tvPjDescription = null;
    target.tvPjLocation = null;
    target.tvPjMoney = null;
    target.tvPjStatus = null;
    target.tvViewCount = null;
    target.ivPjIcon = null;
    target.slView = null;

    // The anonymous listeners hold the activity, so removing them stops the button views from
    // keeping it reachable.
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
