/*
 * Wires the views of a ModifyUserDataActivity layout to that activity's fields using ButterKnife
 * helpers, and routes clicks on eleven row containers to the activity's single onClick(View)
 * method. The constructor looks up each view by id in the given source view and stores it into the
 * target's field. For each clickable row it also keeps its own reference and installs a debouncing
 * listener. unbind() reverses all of this: it clears every target field, detaches every listener
 * and drops the kept references, and it can be called only once.
 */
package com.peltario.mayiangel.activity.mine;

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

public class ModifyUserDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is non-null from construction until unbind(), which
   * uses a null value here to detect a second call.
   */
  private ModifyUserDataActivity target;

  /**
   * Own references to the clickable rows, kept apart from the target's fields. unbind() nulls
   * those fields first, so it needs these copies to reach each view and remove its listener.
   */
  private View viewIcon;

  private View viewNickName;

  private View viewWechatNum;

  private View viewLocation;

  private View viewRealName;

  private View viewCompany;

  private View viewPosition;

  private View viewIntroduction;

  private View viewEducationExperience;

  private View viewWorkExperience;

  private View viewInvestmentIndustry;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is absent from source, or the
   * view has the wrong class, ButterKnife throws IllegalStateException with the quoted description
   * naming the field. Fields assigned before that point stay set, so the target is left partly
   * bound.
   */
  @UiThread
  public ModifyUserDataActivity_ViewBinding(final ModifyUserDataActivity target, View source) {
    this.target = target;

    View view;
    // The icon image is only bound as a field, so it gets no listener and no kept reference.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    // Clickable rows follow one pattern: find the view once, cast it into the target field, keep
    // it in a field here, then attach a listener. The description mentions both the field and the
    // method, so a lookup failure names both.
    view = Utils.findRequiredView(source, R.id.ll_icon, "field 'llModifyIcon' and method 'onClick'");
    // castView checks the found view against LinearLayout before assigning, so a layout that uses
    // another container class for this id fails here rather than at a later use.
    target.llModifyIcon = Utils.castView(view, R.id.ll_icon, "field 'llModifyIcon'", LinearLayout.class);
    viewIcon = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still being handled, so a fast double tap reaches onClick once. All rows forward to the same
    // onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "field 'llModifyNickName' and method 'onClick'");
    target.llModifyNickName = Utils.castView(view, R.id.ll_nick_name, "field 'llModifyNickName'", LinearLayout.class);
    viewNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_num, "field 'llModifyWechatNum' and method 'onClick'");
    target.llModifyWechatNum = Utils.castView(view, R.id.ll_wechat_num, "field 'llModifyWechatNum'", LinearLayout.class);
    viewWechatNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llModifyLocation' and method 'onClick'");
    target.llModifyLocation = Utils.castView(view, R.id.ll_location, "field 'llModifyLocation'", LinearLayout.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Text labels are bound in declaration order, interleaved with the rows. Only the LinearLayout
    // rows get listeners; the TextViews only show values.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_real_name, "field 'llRealName' and method 'onClick'");
    target.llRealName = Utils.castView(view, R.id.ll_real_name, "field 'llRealName'", LinearLayout.class);
    viewRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each of these lookups depends only on its own id, so binding them away from their matching
    // rows changes nothing.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvWechatNum = Utils.findRequiredViewAsType(source, R.id.tv_wechat_num, "field 'tvWechatNum'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onClick'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_position, "field 'llPosition' and method 'onClick'");
    target.llPosition = Utils.castView(view, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
    viewPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_introduction, "field 'llIntroduction' and method 'onClick'");
    target.llIntroduction = Utils.castView(view, R.id.ll_introduction, "field 'llIntroduction'", LinearLayout.class);
    viewIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEducationExperience = Utils.findRequiredViewAsType(source, R.id.tv_education_experience, "field 'tvEducationExperience'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_education_experience, "field 'llEducationExperience' and method 'onClick'");
    target.llEducationExperience = Utils.castView(view, R.id.ll_education_experience, "field 'llEducationExperience'", LinearLayout.class);
    viewEducationExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWorkExperience = Utils.findRequiredViewAsType(source, R.id.tv_work_experience, "field 'tvWorkExperience'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_work_experience, "field 'llWorkExperience' and method 'onClick'");
    target.llWorkExperience = Utils.castView(view, R.id.ll_work_experience, "field 'llWorkExperience'", LinearLayout.class);
    viewWorkExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInvestmentIndustry = Utils.findRequiredViewAsType(source, R.id.tv_investment_industry, "field 'tvInvestmentIndustry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_investment_industry, "field 'llInvestmentIndustry' and method 'onClick'");
    target.llInvestmentIndustry = Utils.castView(view, R.id.ll_investment_industry, "field 'llInvestmentIndustry'", LinearLayout.class);
    viewInvestmentIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the bindings. A second call throws IllegalStateException because target is set to
   * null on the first.
   */
  @Override()
  @CallSuper
  public void unbind() {
    ModifyUserDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeat call is rejected even if a later step
    // throws.
    this.target = null;

    // After this block the activity holds no references to the layout's views, and any activity
    // code that touches these fields afterwards sees null.
    target.ivUserIcon = null;
    target.llModifyIcon = null;
    target.llModifyNickName = null;
    target.llModifyWechatNum = null;
    target.llModifyLocation = null;
    target.tvRealName = null;
    target.llRealName = null;
    target.tvNickName = null;
    target.tvWechatNum = null;
    target.tvCompany = null;
    target.llCompany = null;
    target.tvPosition = null;
    target.llPosition = null;
    target.tvLocation = null;
    target.tvIntroduction = null;
    target.llIntroduction = null;
    target.tvEducationExperience = null;
    target.llEducationExperience = null;
    target.tvWorkExperience = null;
    target.llWorkExperience = null;
    target.tvInvestmentIndustry = null;
    target.llInvestmentIndustry = null;

    // Listeners are removed through the kept references because the target's matching fields were
    // already nulled above. Without this step, each view would still hold a listener that refers
    // to the activity.
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewWechatNum.setOnClickListener(null);
    viewWechatNum = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewRealName.setOnClickListener(null);
    viewRealName = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewPosition.setOnClickListener(null);
    viewPosition = null;
    viewIntroduction.setOnClickListener(null);
    viewIntroduction = null;
    viewEducationExperience.setOnClickListener(null);
    viewEducationExperience = null;
    viewWorkExperience.setOnClickListener(null);
    viewWorkExperience = null;
    viewInvestmentIndustry.setOnClickListener(null);
    viewInvestmentIndustry = null;
  }
}
