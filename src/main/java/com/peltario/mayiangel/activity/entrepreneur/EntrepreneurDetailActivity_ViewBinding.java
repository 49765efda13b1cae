/*
 * Connects EntrepreneurDetailActivity to its inflated layout. The constructor looks up each
 * required view by id inside the source view, casts it to the field's type and assigns it straight
 * into the activity's fields. For the chat button and the project card, it also installs click
 * listeners that forward to the activity's onClick. unbind reverses all of this exactly once. It
 * nulls every field and removes both listeners, and a second call fails.
 */
package com.peltario.mayiangel.activity.entrepreneur;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class EntrepreneurDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it as the marker that bindings are still
   * live.
   */
  private EntrepreneurDetailActivity target;

  /**
   * Kept only so that unbind can detach the listener installed on this view.
   */
  private View startChatView;

  /**
   * Kept for the same reason, for the project card.
   */
  private View projectInfoView;

  @UiThread
  public EntrepreneurDetailActivity_ViewBinding(EntrepreneurDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_start_chat, "field 'btnStartChat' and method 'onClick'");
    target.btnStartChat = Utils.castView(view, R.id.btn_start_chat, "field 'btnStartChat'", Button.class);
    startChatView = view;
    // The debouncing listener suppresses rapid repeat taps, so one quick double tap does not open
    // two chat screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields with no click handling are looked up and cast in a single call. A missing id or
    // the wrong view type fails immediately instead of leaving a null field.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPosition = Utils.findRequiredViewAsType(source, R.id.tv_user_position, "field 'tvUserPosition'", TextView.class);
    target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tvFollowNumber'", TextView.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.tvChatNumber = Utils.findRequiredViewAsType(source, R.id.tv_chat_number, "field 'tvChatNumber'", TextView.class);
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    target.llShowNumber = Utils.findRequiredViewAsType(source, R.id.ll_show_number, "field 'llShowNumber'", LinearLayout.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.llPersonalIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_personal_introduction, "field 'llPersonalIntroduction'", LinearLayout.class);
    target.tvEducationBackground = Utils.findRequiredViewAsType(source, R.id.tv_education_background, "field 'tvEducationBackground'", TextView.class);
    target.llEducationBackground = Utils.findRequiredViewAsType(source, R.id.ll_education_background, "field 'llEducationBackground'", LinearLayout.class);
    target.tvWorkBackground = Utils.findRequiredViewAsType(source, R.id.tv_work_background, "field 'tvWorkBackground'", TextView.class);
    target.llWorkBackground = Utils.findRequiredViewAsType(source, R.id.ll_work_background, "field 'llWorkBackground'", LinearLayout.class);
    target.ivPjIcon = Utils.findRequiredViewAsType(source, R.id.iv_pj_icon, "field 'ivPjIcon'", ImageView.class);
    target.tvPjName = Utils.findRequiredViewAsType(source, R.id.tv_pj_name, "field 'tvPjName'", TextView.class);
    target.tvPjDate = Utils.findRequiredViewAsType(source, R.id.tv_pj_date, "field 'tvPjDate'", TextView.class);
    target.tvPjDescription = Utils.findRequiredViewAsType(source, R.id.tv_pj_description, "field 'tvPjDescription'", TextView.class);
    target.tvPjLocation = Utils.findRequiredViewAsType(source, R.id.tv_pj_location, "field 'tvPjLocation'", TextView.class);
    target.tvPjMoney = Utils.findRequiredViewAsType(source, R.id.tv_pj_money, "field 'tvPjMoney'", TextView.class);
    target.tvPjStatus = Utils.findRequiredViewAsType(source, R.id.tv_pj_status, "field 'tvPjStatus'", TextView.class);
    target.ivLikeUp = Utils.findRequiredViewAsType(source, R.id.iv_like_up, "field 'ivLikeUp'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.llLikeUp = Utils.findRequiredViewAsType(source, R.id.ll_like_up, "field 'llLikeUp'", LinearLayout.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // The project card gets the same lookup, cast and debounced forwarding to onClick as the chat
    // button.
    view = Utils.findRequiredView(source, R.id.ll_project_info, "field 'llProjectInfo' and method 'onClick'");
    target.llProjectInfo = Utils.castView(view, R.id.ll_project_info, "field 'llProjectInfo'", LinearLayout.class);
    projectInfoView = view;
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
    EntrepreneurDetailActivity target = this.target;
    // A second unbind sees the null target and throws, so the clearing below runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer refers to the activity
    // even while the views are being released.
    this.target = null;

    // Nulling each field drops the activity's references to the views. After this, any late
    // callback that touches them will find null.
    target.btnStartChat = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserPosition = null;
    target.tvFollowNumber = null;
    target.llFollow = null;
    target.tvChatNumber = null;
    target.llChat = null;
    target.llShowNumber = null;
    target.tvIntroduction = null;
    target.llPersonalIntroduction = null;
    target.tvEducationBackground = null;
    target.llEducationBackground = null;
    target.tvWorkBackground = null;
    target.llWorkBackground = null;
    target.ivPjIcon = null;
    target.tvPjName = null;
    target.tvPjDate = null;
    target.tvPjDescription = null;
    target.tvPjLocation = null;
    target.tvPjMoney = null;
    target.tvPjStatus = null;
    target.ivLikeUp = null;
    target.tvLikeNum = null;
    target.llLikeUp = null;
    target.ivComment = null;
    target.tvCommentNum = null;
    target.llComment = null;
    target.llProjectInfo = null;

    // Removing the listeners breaks the view-to-activity link that the anonymous listeners held
    // through target.
    startChatView.setOnClickListener(null);
    startChatView = null;
    projectInfoView.setOnClickListener(null);
    projectInfoView = null;
  }
}
