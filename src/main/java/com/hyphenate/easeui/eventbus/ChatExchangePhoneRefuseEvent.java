/*
 * Holds one EMMessage, set once in the constructor and read by getMessage, for refusing a
 * phone-number exchange.
 */
package com.hyphenate.easeui.eventbus;

import com.hyphenate.chat.EMMessage;

/**
 * 拒绝交换手机号请求
 */

public class ChatExchangePhoneRefuseEvent {
    EMMessage message;

    public EMMessage getMessage() {
        return message;
    }

    public ChatExchangePhoneRefuseEvent(EMMessage message) {
        this.message = message;
    }
}
