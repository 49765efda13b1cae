/*
 * Creates a new MEaseChatRowRequestBP on each onCreateChatRow call, whose agree and refuse buttons
 * post EventBus events for received messages, forwarding all four arguments.
 */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.MEaseChatRowRequestBP;

public class MEaseChatRowRequestBPPresenter extends EaseChatRowPresenter{
    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new MEaseChatRowRequestBP(context, message, position, adapter);
    }
}
