/*
 * Supplies this presenter's view: each onCreateChatRow call constructs a fresh
 * MEaseChatRowGroupInviteRecall, handing it the same context, message, list position and adapter
 * it was given.
 */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.MEaseChatRowGroupInviteRecall;

public class MEaseChatRowGroupInviteRecallPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new MEaseChatRowGroupInviteRecall(context, message, position, adapter);
    }
}
