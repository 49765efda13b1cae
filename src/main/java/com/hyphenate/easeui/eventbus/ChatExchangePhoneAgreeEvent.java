/*
 * Wraps the EMMessage passed in at construction for agreeing to a phone-number exchange, read back
 * via getMessage.
 */
package com.hyphenate.easeui.eventbus;

import com.hyphenate.chat.EMMessage;

/**
 * 同意交换手机号请求
 */

public class ChatExchangePhoneAgreeEvent {
    EMMessage message;

    public EMMessage getMessage() {
        return message;
    }

    public ChatExchangePhoneAgreeEvent(EMMessage message) {
        this.message = message;
    }
}
