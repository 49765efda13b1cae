/*
 * Creates a new MEaseChatRowRefuseRecall on each onCreateChatRow call, so the row shows the prompt
 * attribute matching the message direction, forwarding all four arguments.
 */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.MEaseChatRowRefuseRecall;

public class MEaseChatRowRefusePresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new MEaseChatRowRefuseRecall(context, message, position, adapter);
    }
}
