/*
 * Renders a request message with a title and agree and refuse buttons, choosing the received or
 * sent layout by message direction. Only received messages are filled in. Their title comes from
 * the request_bp_title attribute, and each button posts an event carrying this row's message on
 * the default EventBus. Whatever subscribes to those events handles the answer, and this row keeps
 * no state about it.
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
import com.hyphenate.easeui.eventbus.ChatBpRequestAgreeEvent;
import com.hyphenate.easeui.eventbus.ChatBpRequestRefuseEvent;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;

import org.greenrobot.eventbus.EventBus;

public class MEaseChatRowRequestBP extends EaseChatRow{
    private TextView tvTitle;
    private TextView tvBpRequestRefuse;
    private TextView tvBpRequestAgree;
    public MEaseChatRowRequestBP(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        View view = inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.m_ease_row_received_request_bp : R.layout.m_ease_row_sent_request_bp, this);
        SupportMultipleScreensUtil.scale(view);
    }

    @Override
    protected void onFindViewById() {
        // onSetUpView sets text and listeners on all three views for received messages, so the
        // received layout must contain these ids.
        tvTitle = findViewById(R.id.tv_bp_request_title);
        tvBpRequestRefuse = findViewById(R.id.tv_bp_request_refuse);
        tvBpRequestAgree = findViewById(R.id.tv_bp_request_agree);

    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Notifying the adapter redraws every row in the list, not only this one.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // Sent messages skip setup entirely, so any buttons in the sent layout get no listeners
        // from this row and its title keeps the layout's text.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            String bp_request = message.getStringAttribute("request_bp", null);
            String title = message.getStringAttribute("request_bp_title", null);
            // A request_bp_title that is absent or empty leaves the title view's current text
            // unchanged.
            if(!TextUtils.isEmpty(title)){
                tvTitle.setText(title);
            }

            // Each tap wraps this row's message in a new event and posts it on EventBus. The row
            // does not disable the buttons, so repeated taps produce repeated events.
            tvBpRequestAgree.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ChatBpRequestAgreeEvent(message));
                }
            });

            tvBpRequestRefuse.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ChatBpRequestRefuseEvent(message));
                }
            });

        }
    }
}
