/*
 * Renders a chat message as a prompt row whose text comes from a direction-specific string
 * attribute. The message direction selects the layout to inflate. It also selects which attribute
 * is read and which text view receives it, so a received row never shows the sent prompt or the
 * reverse.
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
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;

public class MEaseChatRowRefuseRecall extends EaseChatRow {
    private TextView tvRefuseReceived;
    private TextView tvRefuseSent;
    public MEaseChatRowRefuseRecall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        View view = inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.m_ease_row_received_refuse_recall : R.layout.m_ease_row_sent_refuse_recall, this);
        SupportMultipleScreensUtil.scale(view);
    }

    @Override
    protected void onFindViewById() {
        // Both views are looked up whichever layout was inflated, but onSetUpView writes only to
        // the one matching the message direction.
        tvRefuseReceived = findViewById(R.id.tv_refuse_received);
        tvRefuseSent = findViewById(R.id.tv_refuse_sent);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Notifying the adapter redraws the whole list rather than this row alone.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        String refuse_recall = message.getStringAttribute("refuse_recall", null);
        // Each branch reads its own attribute, and a direction other than RECEIVE or SEND sets no
        // text. For example, a received message whose refuse_recall_prompt_received is absent or
        // empty keeps whatever text tvRefuseReceived already had.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            String prompt = message.getStringAttribute("refuse_recall_prompt_received", null);
            if(!TextUtils.isEmpty(prompt)){
                tvRefuseReceived.setText(prompt);
            }
        } else if (message.direct() == EMMessage.Direct.SEND) {
            String prompt = message.getStringAttribute("refuse_recall_prompt_send", null);
            if(!TextUtils.isEmpty(prompt)){
                tvRefuseSent.setText(prompt);
            }
        }
    }

}
