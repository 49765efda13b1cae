/*
 * Shows a credit bubble with a title and a body taken from the message's CREDIT_TITLE and
 * CREDIT_CONTENT attributes. The direction picks the sent or received layout, both of which must
 * hold the same two text view ids. onSetUpView fills those views and sets no listeners.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;

public class MEaseChatRowCredit extends EaseChatRow {

    private TextView tvTitle;
    private TextView tvContent;

    public MEaseChatRowCredit(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * The layout is attached to this row as its parent, so the lookups below search the bubble
     * just inflated.
     */
    @Override
    protected void onInflateView() {
        // 根据消息类型设置消息气泡布局
        SupportMultipleScreensUtil.scale(inflater.inflate(
                message.direct() == EMMessage.Direct.RECEIVE
                        ? R.layout.m_ease_row_received_credit
                        : R.layout.m_ease_row_sent_credit, this));
    }

    @Override
    protected void onFindViewById() {
        // 这个方法中的布局是从onInflateView返回的布局中查找的
        tvTitle = findViewById(R.id.tv_credit_title);
        // tv_credit_title and tv_credit_content must exist in both layouts, because the ids are
        // the same for either direction.
        tvContent = findViewById(R.id.tv_credit_content);
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
        // The row updates only by asking the adapter to redraw the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        // 这里设置布局数据
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        String sent_credit = message.getStringAttribute(MCustomChatRowProvider.SENT_CREDIT, null);
        String title = message.getStringAttribute(MCustomChatRowProvider.CREDIT_TITLE, null);
        String content = message.getStringAttribute(MCustomChatRowProvider.CREDIT_CONTENT, null);

        // A missing or empty attribute clears the text view, so the view does not keep
        // whatever text it already had.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        else
            tvTitle.setText("");
        if (!TextUtils.isEmpty(content))
            tvContent.setText(content);
        else
            tvContent.setText("");
    }

}
