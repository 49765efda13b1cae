/*
 * Attaches the eight views of one chat-list row to a ChatListAdapter.ViewHolder, and detaches them
 * again. The constructor looks up each id in the row and assigns it to the matching field. It
 * fails if a view is missing or has another type. unbind clears all eight fields and may run once
 * only.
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
import com.peltario.mayiangel.widget.BadgeView;

public class ChatListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChatListAdapter.ViewHolder target;

    @UiThread
    public ChatListAdapter$ViewHolder_ViewBinding(ChatListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each quoted field name appears only in the error raised when that view is absent or has
        // the wrong type. The lookups run in the order the fields are declared in the holder.
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvChatMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_chat_message_date, "field 'tvChatMessageDate'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.llCompanyPosition = Utils.findRequiredViewAsType(source, R.id.ll_company_position, "field 'llCompanyPosition'", LinearLayout.class);
        target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
        target.bvNewMessage = Utils.findRequiredViewAsType(source, R.id.bv_new_message, "field 'bvNewMessage'", BadgeView.class);
        target.llChatMessageBottom = Utils.findRequiredViewAsType(source, R.id.ll_chat_message_bottom, "field 'llChatMessageBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatListAdapter.ViewHolder target = this.target;
        // Copying target to a local before nulling the field marks this binding as cleared. The
        // lines below can still reach the holder to null its views. A repeated call throws rather
        // than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserIcon = null;
        target.tvUserName = null;
        target.tvChatMessageDate = null;
        target.llTop = null;
        target.llCompanyPosition = null;
        target.tvMessageContent = null;
        target.bvNewMessage = null;
        target.llChatMessageBottom = null;
    }
}
