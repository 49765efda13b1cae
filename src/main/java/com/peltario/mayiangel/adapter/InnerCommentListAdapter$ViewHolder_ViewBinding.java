package com.peltario.mayiangel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.timqi.collapsibletextview.CollapsibleTextView;
import com.peltario.mayiangel.R;

/**
 * Butter Knife binding for InnerCommentListAdapter.ViewHolder. It finds the avatar, name, time and
 * collapsible content views in a comment row and assigns them to the holder. unbind() clears them
 * and can succeed only once.
 */
public class InnerCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InnerCommentListAdapter.ViewHolder target;

  @UiThread
  public InnerCommentListAdapter$ViewHolder_ViewBinding(InnerCommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The content view must be a CollapsibleTextView. Any other class under this id makes the
    // lookup throw.
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", CollapsibleTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InnerCommentListAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvCommentContent = null;
  }
}
