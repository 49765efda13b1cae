package com.peltario.mayiangel.event;

import com.hyphenate.chat.EMGroup;

/**
 * A chat group as fetched from the chat server, for ChatActivity.
 */
public class GroupHolder {
    private EMGroup group;

    public GroupHolder(EMGroup group) {
        this.group = group;
    }

    public EMGroup getGroup() {
        return group;
    }
}
