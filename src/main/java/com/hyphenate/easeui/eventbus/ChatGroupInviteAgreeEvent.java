/*
 * Carries the EMMessage given to the constructor, returned by getMessage, for accepting a group
 * invitation request.
 */
package com.hyphenate.easeui.eventbus;

import com.hyphenate.chat.EMMessage;

/**
 * 同意群组邀请请求
 */

public class ChatGroupInviteAgreeEvent {
    EMMessage message;

    public EMMessage getMessage() {
        return message;
    }

    public ChatGroupInviteAgreeEvent(EMMessage message) {
        this.message = message;
    }
}
