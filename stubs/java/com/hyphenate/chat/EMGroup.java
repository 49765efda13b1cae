// Replacement for the chat SDK (in-process chat service): a chat group held by the service.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {
    private final String groupId;
    private final String groupName;
    private final String owner;
    final int maxUsers;
    final List<String> members = new ArrayList<>();
    final Set<String> blockedBy = new HashSet<>();

    EMGroup(String groupId, String groupName, String owner, int maxUsers) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        this.maxUsers = maxUsers;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    /**
     * The members, the owner first.
     */
    public List<String> getMembers() {
        synchronized (EMChatServer.class) {
            return new ArrayList<>(members);
        }
    }

    public int getMemberCount() {
        synchronized (EMChatServer.class) {
            return members.size();
        }
    }

    /**
     * Whether the logged-in account has blocked this group's messages.
     */
    public boolean isMsgBlocked() {
        synchronized (EMChatServer.class) {
            return blockedBy.contains(EMClient.getInstance().getCurrentUser());
        }
    }
}
