/*
 * Attaches the avatar image and name text of one inflated group-member row to a
 * ChatGroupMembersListAdapter.ViewHolder, and later detaches them. The constructor fills both
 * fields from the row view. unbind may run once only, because the first call sets target to null.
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

public class ChatGroupMembersListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChatGroupMembersListAdapter.ViewHolder target;

    @UiThread
    public ChatGroupMembersListAdapter$ViewHolder_ViewBinding(ChatGroupMembersListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id under source and casts it to the given class. It
        // fails, quoting the field name, if the row has no such view or the view has another type.
        target.invitationImageView = Utils.findRequiredViewAsType(source, R.id.invitation_imageView, "field 'invitationImageView'", ImageView.class);
        target.invitationTextView = Utils.findRequiredViewAsType(source, R.id.invitation_textView, "field 'invitationTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatGroupMembersListAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.invitationImageView = null;
        target.invitationTextView = null;
    }
}
