/*
 * Attaches the six views of one dynamic-message row to a DynamicListAdapter.ViewHolder, and
 * detaches them again. The constructor looks up each id in the row and casts it, failing if one is
 * missing or has another type. unbind nulls all six fields and may run once only.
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
import com.peltario.mayiangel.widget.BadgeView;

public class DynamicListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DynamicListAdapter.ViewHolder target;

    @UiThread
    public DynamicListAdapter$ViewHolder_ViewBinding(DynamicListAdapter.ViewHolder target, View source) {
        this.target = target;

        // The badge is looked up as BadgeView, so the layout must use that widget at
        // bv_new_message or the cast check fails.
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        target.bvNewMessage = Utils.findRequiredViewAsType(source, R.id.bv_new_message, "field 'bvNewMessage'", BadgeView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvMessageType = Utils.findRequiredViewAsType(source, R.id.tv_message_type, "field 'tvMessageType'", TextView.class);
        target.tvMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_message_date, "field 'tvMessageDate'", TextView.class);
        target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicListAdapter.ViewHolder target = this.target;
        // Clearing target first means a second unbind throws instead of nulling fields on an
        // already released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserIcon = null;
        target.bvNewMessage = null;
        target.tvUserName = null;
        target.tvMessageType = null;
        target.tvMessageDate = null;
        target.tvMessageContent = null;
    }
}
