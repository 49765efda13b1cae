/*
 * Shows a fixed notice bubble for a recalled group invitation. Only the sent or received layout is
 * chosen by direction; no views are looked up, no data is bound and no listeners are set.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;

public class MEaseChatRowGroupInviteRecall extends EaseChatRow {

    public MEaseChatRowGroupInviteRecall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // 根据消息类型设置消息气泡布局
        SupportMultipleScreensUtil.scale(inflater.inflate(
                message.direct() == EMMessage.Direct.RECEIVE
                        ? R.layout.m_ease_row_received_group_invite_recall
                        : R.layout.m_ease_row_sent_group_invite_recall, this));
    }

    /**
     * The recall layouts show no message data, so nothing is looked up here and onSetUpView stays
     * empty.
     */
    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
        // Redraws through the adapter, the same way as the other custom rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
    }

}
