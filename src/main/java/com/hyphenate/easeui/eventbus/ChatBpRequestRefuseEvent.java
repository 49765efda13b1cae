/*
 * Carries one EMMessage, set by the constructor and read through getMessage, for refusing a BP
 * request.
 */
package com.hyphenate.easeui.eventbus;

import com.hyphenate.chat.EMMessage;

/**
 * 拒绝BP请求
 */

public class ChatBpRequestRefuseEvent {
    EMMessage message;

    public EMMessage getMessage() {
        return message;
    }

    public ChatBpRequestRefuseEvent(EMMessage message) {
        this.message = message;
    }
}
