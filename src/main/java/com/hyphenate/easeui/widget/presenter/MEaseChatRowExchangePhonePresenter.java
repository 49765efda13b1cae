/*
 * Supplies this presenter's view: each onCreateChatRow call constructs a fresh
 * MEaseChatRowExchangePhone, passing along the context, message, list position and adapter
 * unchanged.
 */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.MEaseChatRowExchangePhone;

public class MEaseChatRowExchangePhonePresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new MEaseChatRowExchangePhone(context, message, position, adapter);
    }
}
