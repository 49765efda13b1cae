/*
 * Holds the EMMessage given at construction and hands it back via getMessage when a credit request
 * is accepted.
 */
package com.hyphenate.easeui.eventbus;

import com.hyphenate.chat.EMMessage;

/**
 * 同意征信请求
 */

public class ChatCreditRequestAgreeEvent {
    EMMessage message;

    public EMMessage getMessage() {
        return message;
    }

    public ChatCreditRequestAgreeEvent(EMMessage message) {
        this.message = message;
    }
}
