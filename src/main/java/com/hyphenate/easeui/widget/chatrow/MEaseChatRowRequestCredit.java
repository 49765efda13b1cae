/*
 * Renders a credit request message as a row with a title and agree and refuse buttons, inflating
 * the received or sent layout according to message direction. Setup runs only for received
 * messages. It copies the request_credit_title attribute into the title and wires each button to
 * post an event that wraps this row's message on the default EventBus. The decision itself is left
 * to whichever subscribers receive those events.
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
import com.hyphenate.easeui.eventbus.ChatCreditRequestAgreeEvent;
import com.hyphenate.easeui.eventbus.ChatCreditRequestRefuseEvent;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;

import org.greenrobot.eventbus.EventBus;

public class MEaseChatRowRequestCredit extends EaseChatRow{
    private TextView tvTitle;
    private TextView tvCreditRequestRefuse;
    private TextView tvCreditRequestAgree;
    public MEaseChatRowRequestCredit(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        View view = inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.m_ease_row_received_request_credit : R.layout.m_ease_row_sent_request_credit, this);
        SupportMultipleScreensUtil.scale(view);
    }

    @Override
    protected void onFindViewById() {
        // For a received message all three lookups must succeed, because onSetUpView then calls
        // setText and setOnClickListener on them.
        tvTitle = findViewById(R.id.tv_credit_request_title);
        tvCreditRequestRefuse = findViewById(R.id.tv_credit_request_refuse);
        tvCreditRequestAgree = findViewById(R.id.tv_credit_request_agree);

    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Notifying the adapter makes the whole list redraw rather than only this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // Only RECEIVE messages get a title and listeners, so a sent row keeps its layout's text
        // and no button in it posts an event from here.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            String credit_request = message.getStringAttribute("request_credit", null);
            String title = message.getStringAttribute("request_credit_title", null);
            // An absent or empty request_credit_title leaves the title text as it already was.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }

            // Each tap wraps this row's message in a new event and posts it on EventBus. The row
            // keeps the buttons enabled, so every tap produces another event.
            tvCreditRequestAgree.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ChatCreditRequestAgreeEvent(message));
                }
            });

            tvCreditRequestRefuse.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ChatCreditRequestRefuseEvent(message));
                }
            });

        }
    }
}
