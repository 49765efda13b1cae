/*
 * Creates a new MEaseChatRowRequestCredit on each onCreateChatRow call, whose buttons post agree
 * or refuse events for received messages, forwarding all four arguments.
 */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.MEaseChatRowRequestCredit;

public class MEaseChatRowRequestCreditPresenter extends EaseChatRowPresenter{
    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new MEaseChatRowRequestCredit(context, message, position, adapter);
    }
}
