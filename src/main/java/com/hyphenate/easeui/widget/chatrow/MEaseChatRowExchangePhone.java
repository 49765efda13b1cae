/*
 * Shows a bubble asking to exchange phone numbers. On a received message the user can agree: this
 * posts an agree event, reveals the sender's name and number from the message attributes, and
 * saves them in preferences under the message id. Refusing only posts an event. Because the agreed
 * state lives in preferences and not on the row, onSetUpView reads it on every setup, so a message
 * that was already agreed to comes back showing the number instead of the buttons. Sent messages
 * get only their layout, with no text or listeners set.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.eventbus.ChatExchangePhoneAgreeEvent;
import com.hyphenate.easeui.eventbus.ChatExchangePhoneRefuseEvent;
import com.hyphenate.easeui.eventbus.ChatPhoneBubbleClickEvent;
import com.hyphenate.easeui.utils.MEasePreferenceUtils;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;

import org.greenrobot.eventbus.EventBus;

public class MEaseChatRowExchangePhone extends EaseChatRow {

    private TextView tvTitle;
    private TextView tvExchangePhoneRefuse;
    private TextView tvExchangePhoneAgree;
    private TextView tvPhoneTitle;
    private TextView tvPhoneContent;
    /**
     * llSelectorContent is shown while no agreement is saved, and llPhoneContent is shown after
     * agreeing; on a received row exactly one of the two is visible.
     */
    private LinearLayout llSelectorContent;
    private LinearLayout llPhoneContent;

    public MEaseChatRowExchangePhone(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // 根据消息类型设置消息气泡布局
        SupportMultipleScreensUtil.scale(inflater.inflate(
                message.direct() == EMMessage.Direct.RECEIVE
                        ? R.layout.m_ease_row_received_exchange_phone
                        : R.layout.m_ease_row_sent_exchange_phone, this));
    }

    @Override
    protected void onFindViewById() {
        // 这个方法中的布局是从onInflateView返回的布局中查找的
        tvTitle = findViewById(R.id.tv_exchange_phone_title);
        tvExchangePhoneRefuse = findViewById(R.id.tv_exchange_phone_refuse);
        tvExchangePhoneAgree = findViewById(R.id.tv_exchange_phone_agree);
        tvPhoneTitle = findViewById(R.id.tv_phone_title);
        tvPhoneContent = findViewById(R.id.tv_phone_content);

        llSelectorContent = findViewById(R.id.ll_selector_content);
        llPhoneContent = findViewById(R.id.ll_phone_content);
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        // 这里设置布局数据及相应控件的监听器
        final EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            //判断本地是否有(判断id)
            if (MEasePreferenceUtils.getBoolean(context,message.getMsgId())) {
                llPhoneContent.setVisibility(View.VISIBLE);
                llSelectorContent.setVisibility(View.GONE);
                // The saved name is followed by a fixed suffix that labels the text as that
                // person's phone number.
                tvPhoneTitle.setText(MEasePreferenceUtils.getString(context,message.getMsgId() + "name") + "的手机号码");
                tvPhoneContent.setText(MEasePreferenceUtils.getString(context,message.getMsgId() + "phone"));
            } else {
                llPhoneContent.setVisibility(View.GONE);
                llSelectorContent.setVisibility(View.VISIBLE);
            }
            String exchange_phone = message.getStringAttribute(MCustomChatRowProvider.EXCHANGE_PHONE, null);
            String title = message.getStringAttribute(MCustomChatRowProvider.EXCHANGE_PHONE_TITLE, null);
            // With no title attribute, the title view keeps the text it already had.
            if (!TextUtils.isEmpty(title))
                tvTitle.setText(title);
            // Agreeing swaps the panels right away instead of waiting for a list refresh, then
            // saves the state so that later setups of this message restore it.
            tvExchangePhoneAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ChatExchangePhoneAgreeEvent(message));
                    llPhoneContent.setVisibility(View.VISIBLE);
                    llSelectorContent.setVisibility(View.GONE);
                    String phone = message.getStringAttribute(MCustomChatRowProvider.EXCHANGE_PHONE_NUMBER, null);
                    String name = message.getStringAttribute(MCustomChatRowProvider.EXCHANGE_PHONE_SEND_USER_NAME, null);
                    tvPhoneTitle.setText(name + "的手机号码");
                    tvPhoneContent.setText(phone);
                    // These three writes must use the same keys read above, or an agreed message
                    // would fall back to showing the buttons.
                    MEasePreferenceUtils.setBoolean(context,message.getMsgId(),true);
                    MEasePreferenceUtils.setString(context,message.getMsgId() + "phone",phone);
                    MEasePreferenceUtils.setString(context,message.getMsgId() + "name",name);
                }
            });
            // The row itself neither changes nor saves anything on refusal, so the buttons stay
            // visible.
            tvExchangePhoneRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ChatExchangePhoneRefuseEvent(message));
                }
            });
            // The listener is set even while the panel is hidden, so it can only be tapped once
            // the agreed state shows the panel.
            llPhoneContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ChatPhoneBubbleClickEvent(message));
                }
            });
        }
    }

}
