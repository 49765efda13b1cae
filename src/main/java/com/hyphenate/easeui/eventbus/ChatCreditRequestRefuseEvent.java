/*
 * Stores one EMMessage from the constructor and exposes it through getMessage, for refusing a
 * credit request.
 */
package com.hyphenate.easeui.eventbus;

import com.hyphenate.chat.EMMessage;

/**
 * 拒绝征信请求
 */

public class ChatCreditRequestRefuseEvent {
    EMMessage message;

    public EMMessage getMessage() {
        return message;
    }

    public ChatCreditRequestRefuseEvent(EMMessage message) {
        this.message = message;
    }
}
