/*
 * Connects ProjectCommentActivity's view fields to views found under a source view and routes
 * clicks on the like icon, the reply field and the send button to the activity's onClick. Each
 * clickable view is also kept in a field here so unbind can later detach its listener, and unbind
 * clears everything and may be called only once.
 */
package com.peltario.mayiangel.activity.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class ProjectCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as cleared.
   */
  private ProjectCommentActivity target;

  private View viewIvLikeUp;

  private View viewEtCommentContent;

  private View viewTvReleaseComment;

  @UiThread public ProjectCommentActivity_ViewBinding(final ProjectCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // lacking one of these views fails at bind time.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.ivUserName = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'ivUserName'", TextView.class);
    // Found once, then cast for the field and kept for unbind, because this view needs both a
    // field and a click listener.
    view = Utils.findRequiredView(source, R.id.iv_like_up, "field 'ivLikeUp' and method 'onClick'");
    target.ivLikeUp = Utils.castView(view, R.id.iv_like_up, "field 'ivLikeUp'", ImageView.class);
    viewIvLikeUp = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommentContent =
        Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llImgContainer = Utils.findRequiredViewAsType(source, R.id.ll_img_container, "field 'llImgContainer'", LinearLayout.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_comment_content, "field 'etCommentContent' and method 'onClick'");
    target.etCommentContent = Utils.castView(view, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
    viewEtCommentContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release_comment, "field 'tvReleaseComment' and method 'onClick'");
    target.tvReleaseComment = Utils.castView(view, R.id.tv_release_comment, "field 'tvReleaseComment'", TextView.class);
    viewTvReleaseComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    ProjectCommentActivity target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.ivUserName = null;
    target.ivLikeUp = null;
    target.tvCommentContent = null;
    target.tvTime = null;
    target.llImgContainer = null;
    target.tvLikeNum = null;
    target.etCommentContent = null;
    target.tvReleaseComment = null;

    // Removing the listeners means the views no longer hold the activity through them.
    viewIvLikeUp.setOnClickListener(null);
    viewIvLikeUp = null;
    viewEtCommentContent.setOnClickListener(null);
    viewEtCommentContent = null;
    viewTvReleaseComment.setOnClickListener(null);
    viewTvReleaseComment = null;
  }
}
