/*
 * Creates a new MEaseChatRowPhone on each onCreateChatRow call, a row that takes its title and
 * content from message attributes, forwarding all four arguments.
 */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.MEaseChatRowPhone;

public class MEaseChatRowPhonePresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new MEaseChatRowPhone(context, message, position, adapter);
    }
}
