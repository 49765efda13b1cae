/*
 * Supplies the row for this presenter: each onCreateChatRow call builds a new MEaseChatRowBP from
 * the context, message, list position and adapter it receives.
 */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.MEaseChatRowBP;

public class MEaseChatRowBPPresenter extends EaseChatRowPresenter{
    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new MEaseChatRowBP(context, message, position, adapter);
    }
}
