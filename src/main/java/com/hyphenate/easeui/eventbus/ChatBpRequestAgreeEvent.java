/*
 * Wraps the EMMessage passed to the constructor and returns it from getMessage, as the payload for
 * agreeing to a BP request.
 */
package com.hyphenate.easeui.eventbus;

import com.hyphenate.chat.EMMessage;

/**
 * 同意BP请求
 */

public class ChatBpRequestAgreeEvent {
    EMMessage message;

    public EMMessage getMessage() {
        return message;
    }

    public ChatBpRequestAgreeEvent(EMMessage message) {
        this.message = message;
    }
}
