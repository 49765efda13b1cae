/*
 * Binds the twelve views of one comment row to the matching fields of a
 * ProjectCommentAdapter.ViewHolder, and can release them again. ButterKnife.bind, called from the
 * holder's constructor, finds this class by name and runs its constructor. The constructor looks
 * up each id under the given source view and casts the result to the field's type. unbind reverses
 * that work and may run only once per instance; the holder reference it keeps is both how it
 * reaches the fields and how it knows whether it has already run.
 */
package com.peltario.mayiangel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.timqi.collapsibletextview.CollapsibleTextView;
import com.peltario.mayiangel.R;

public class ProjectCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null once unbind has run.
   */
  private ProjectCommentAdapter.ViewHolder viewHolder;

  /**
   * Every lookup is required: if an id is missing from the inflated layout, or the view there has
   * a different class, Utils throws with the quoted field description, so the failing field can be
   * found. Fields assigned before the failure stay set.
   */
  @UiThread
  public ProjectCommentAdapter$ViewHolder_ViewBinding(ProjectCommentAdapter.ViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    viewHolder.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    viewHolder.ivUserName = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'ivUserName'", TextView.class);
    viewHolder.ivLikeUp = Utils.findRequiredViewAsType(source, R.id.iv_like_up, "field 'ivLikeUp'", ImageView.class);
    viewHolder.tvLikeUpNum = Utils.findRequiredViewAsType(source, R.id.tv_like_up_num, "field 'tvLikeUpNum'", TextView.class);
    viewHolder.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", CollapsibleTextView.class);
    viewHolder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewHolder.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    viewHolder.tvGoCommentDetail = Utils.findRequiredViewAsType(source, R.id.tv_go_comment_detail, "field 'tvGoCommentDetail'", TextView.class);
    viewHolder.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    viewHolder.llZcomment = Utils.findRequiredViewAsType(source, R.id.ll_zcomment, "field 'llZcomment'", LinearLayout.class);
    viewHolder.llCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_comment_container, "field 'llCommentContainer'", LinearLayout.class);
    viewHolder.llClickUp = Utils.findRequiredViewAsType(source, R.id.ll_click_up, "field 'llClickUp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the reference to a local and clearing the field before nulling the views makes a
    // second call hit the null check and throw, rather than run again.
    ProjectCommentAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    // Dropping these references lets the row's views be collected even while the holder object is
    // still reachable.
    viewHolder.ivUserIcon = null;
    viewHolder.ivUserName = null;
    viewHolder.ivLikeUp = null;
    viewHolder.tvLikeUpNum = null;
    viewHolder.tvCommentContent = null;
    viewHolder.tvTime = null;
    viewHolder.tvCommentNum = null;
    viewHolder.tvGoCommentDetail = null;
    viewHolder.tvRepeat = null;
    viewHolder.llZcomment = null;
    viewHolder.llCommentContainer = null;
    viewHolder.llClickUp = null;
  }
}
