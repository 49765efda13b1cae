/*
 * Renders a chat message as a row whose title and body text come from string attributes on the
 * message, not from its body. The message direction picks the layout, and both text views are
 * looked up inside that layout. Setup then copies the attributes into the views.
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

public class MEaseChatRowPhone extends EaseChatRow {
    private TextView tvTitle;
    private TextView tvContent;
    public MEaseChatRowPhone(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Received messages get the received layout, and every other direction, SEND included,
        // gets the sent layout. Inflating into this row attaches the layout's views as its
        // children, which is what lets findViewById locate them afterwards.
        View view = inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.m_ease_row_received_phone : R.layout.m_ease_row_sent_phone, this);
        SupportMultipleScreensUtil.scale(view);
    }

    @Override
    protected void onFindViewById() {
        tvTitle = findViewById(R.id.tv_phone_title);
        tvContent = findViewById(R.id.tv_phone_content);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Notifying the adapter asks the whole list to redraw, not just this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        String phone = message.getStringAttribute("send_phone", null);
        String title = message.getStringAttribute("phone_title", null);
        String content = message.getStringAttribute("phone_content", null);

        // A missing or empty attribute leaves the view's existing text in place, such as the
        // layout's default text.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }

        if(!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }

    }

}
