/*
 * Butter Knife binding class for FeaturedAdapter.ViewHolder. The constructor looks up each of the
 * row's fifteen child views by resource id in the inflated row and stores it on the holder.
 * unbind() clears all those references and the link to the holder. The binding can be unbound only
 * once.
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

import com.peltario.mayiangel.R;

public class FeaturedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind() so that a second unbind() call can be detected.
   */
  private FeaturedAdapter.ViewHolder target;

  /**
   * Each lookup fails with an exception if the id is missing from the layout or the view has a
   * different class. The quoted field name only goes into that error message, so a broken
   * item_featured layout fails when the row is first created.
   */
  @UiThread
  public FeaturedAdapter$ViewHolder_ViewBinding(FeaturedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPjIcon = Utils.findRequiredViewAsType(source, R.id.iv_pj_icon, "field 'ivPjIcon'", ImageView.class);
    target.tvPjName = Utils.findRequiredViewAsType(source, R.id.tv_pj_name, "field 'tvPjName'", TextView.class);
    target.tvPjDate = Utils.findRequiredViewAsType(source, R.id.tv_pj_date, "field 'tvPjDate'", TextView.class);
    target.tvPjDescription = Utils.findRequiredViewAsType(source, R.id.tv_pj_description, "field 'tvPjDescription'", TextView.class);
    target.tvPjLocation = Utils.findRequiredViewAsType(source, R.id.tv_pj_location, "field 'tvPjLocation'", TextView.class);
    target.tvPjMoney = Utils.findRequiredViewAsType(source, R.id.tv_pj_money, "field 'tvPjMoney'", TextView.class);
    target.tvPjStatus = Utils.findRequiredViewAsType(source, R.id.tv_pj_status, "field 'tvPjStatus'", TextView.class);
    target.llTagContainer = Utils.findRequiredViewAsType(source, R.id.ll_tag_container, "field 'llTagContainer'", LinearLayout.class);
    target.tvEyeNum = Utils.findRequiredViewAsType(source, R.id.tv_eye_num, "field 'tvEyeNum'", TextView.class);
    target.ivLikeUp = Utils.findRequiredViewAsType(source, R.id.iv_like_up, "field 'ivLikeUp'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.llLikeUp = Utils.findRequiredViewAsType(source, R.id.ll_like_up, "field 'llLikeUp'", LinearLayout.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
  }

  /**
   * Sets every bound field to null so the holder no longer keeps the row's views alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeaturedAdapter.ViewHolder target = this.target;
    // The holder reference is read and cleared before the fields, so a repeated call reaches this
    // check and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPjIcon = null;
    target.tvPjName = null;
    target.tvPjDate = null;
    target.tvPjDescription = null;
    target.tvPjLocation = null;
    target.tvPjMoney = null;
    target.tvPjStatus = null;
    target.llTagContainer = null;
    target.tvEyeNum = null;
    target.ivLikeUp = null;
    target.tvLikeNum = null;
    target.llLikeUp = null;
    target.ivComment = null;
    target.tvCommentNum = null;
    target.llComment = null;
  }
}
