/*
 * Shows a group invitation bubble whose title is the group name from the GROUP_NAME attribute. On
 * a received message, tapping agree or refuse posts an event carrying the message to the default
 * EventBus. The row does not change itself and stores no choice, so the buttons appear on every
 * setup. A sent invitation gets only its layout.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.eventbus.ChatGroupInviteAgreeEvent;
import com.hyphenate.easeui.eventbus.ChatGroupInviteRefuseEvent;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;

import org.greenrobot.eventbus.EventBus;

public class MEaseChatRowGroupInvite extends EaseChatRow {

    private TextView tvTitle;
    private TextView tvGroupInviteRefuse;
    private TextView tvGroupInviteAgree;

    public MEaseChatRowGroupInvite(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // 根据消息类型设置消息气泡布局
        SupportMultipleScreensUtil.scale(inflater.inflate(
                message.direct() == EMMessage.Direct.RECEIVE
                        ? R.layout.m_ease_row_received_group_invite
                        : R.layout.m_ease_row_sent_group_invite, this));
    }

    @Override
    protected void onFindViewById() {
        // 这个方法中的布局是从onInflateView返回的布局中查找的
        tvTitle = findViewById(R.id.tv_group_invite_title);
        tvGroupInviteRefuse = findViewById(R.id.tv_group_invite_refuse);
        // These ids are used only on received rows, so at least the received layout must contain
        // them.
        tvGroupInviteAgree = findViewById(R.id.tv_group_invite_agree);
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
        // Any change is shown by having the adapter redraw the list, not by editing this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        // 这里设置布局数据及相应控件的监听器
        final EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // Sent invitations skip everything below, so their views keep the layout's text and get no
        // listeners.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            String group_invite = message.getStringAttribute(MCustomChatRowProvider.GROUP_INVITE, null);
            String group_name = message.getStringAttribute(MCustomChatRowProvider.GROUP_NAME, null);

            // A missing or empty group name leaves the title view with the text it already had.
            if (!TextUtils.isEmpty(group_name))
                tvTitle.setText(group_name);

            // The handlers read the row's message field when clicked, so they post whatever
            // message the row holds at that moment.
            tvGroupInviteAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ChatGroupInviteAgreeEvent(message));
                }
            });
            tvGroupInviteRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ChatGroupInviteRefuseEvent(message));
                }
            });
        }
    }

}
