/*
 * Stores the EMMessage passed at construction and returns it from getMessage, for refusing a group
 * invitation request.
 */
package com.hyphenate.easeui.eventbus;

import com.hyphenate.chat.EMMessage;

/**
 * 拒绝群组邀请请求
 */

public class ChatGroupInviteRefuseEvent {
    EMMessage message;

    public EMMessage getMessage() {
        return message;
    }

    public ChatGroupInviteRefuseEvent(EMMessage message) {
        this.message = message;
    }
}
