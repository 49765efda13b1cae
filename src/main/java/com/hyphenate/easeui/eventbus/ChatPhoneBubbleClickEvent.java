/*
 * Wraps one EMMessage, set by the constructor and read through getMessage, for a tap on a phone
 * bubble.
 */
package com.hyphenate.easeui.eventbus;

import com.hyphenate.chat.EMMessage;

/**
 * 点击电话气泡
 */

public class ChatPhoneBubbleClickEvent {
    EMMessage message;

    public EMMessage getMessage() {
        return message;
    }

    public ChatPhoneBubbleClickEvent(EMMessage message) {
        this.message = message;
    }
}
