// Replacement for the chat SDK (in-process chat service): groups, as seen by the logged-in account.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups live in EMChatServer's shared map, and each change takes effect at once under a lock on
 * EMChatServer.class rather than through a server call as in the SDK. Most calls throw code 201
 * through loggedIn when nobody is logged in.
 */
public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePublicOpenJoin
    }

    /**
     * A new group owned by the logged-in account, with the given members besides.
     */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option)
            throws HyphenateException {
        String owner = loggedIn();
        synchronized (EMChatServer.class) {
            EMGroup group = new EMGroup(EMChatServer.nextGroupId(), groupName, owner, option.maxUsers);
            group.members.add(owner);
            for (String member : allMembers) {
                if (!group.members.contains(member)) {
                    group.members.add(member);
                }
            }
            EMChatServer.groups.put(group.getGroupId(), group);
            return group;
        }
    }

    /**
     * Joins an open group; a member joining again changes nothing.
     */
    public void joinGroup(String groupId) throws HyphenateException {
        String user = loggedIn();
        synchronized (EMChatServer.class) {
            EMGroup group = find(groupId);
            if (!group.members.contains(user)) {
                if (group.members.size() >= group.maxUsers) {
                    throw new HyphenateException(604, "group is full");
                }
                group.members.add(user);
            }
        }
    }

    /**
     * The owner cannot leave the group.
     */
    public void leaveGroup(String groupId) throws HyphenateException {
        String user = loggedIn();
        synchronized (EMChatServer.class) {
            EMGroup group = find(groupId);
            if (user.equals(group.getOwner())) {
                throw new HyphenateException(603, "the owner cannot leave the group");
            }
            group.members.remove(user);
            group.blockedBy.remove(user);
        }
    }

    /**
     * fetchMembers is ignored, and the stored group is returned as it stands.
     */
    public EMGroup getGroupFromServer(String groupId, boolean fetchMembers) throws HyphenateException {
        synchronized (EMChatServer.class) {
            return find(groupId);
        }
    }

    /**
     * The group with this id, or null when there is none.
     */
    public EMGroup getGroup(String groupId) {
        return EMChatServer.getGroup(groupId);
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        String user = loggedIn();
        List<EMGroup> joined = new ArrayList<>();
        synchronized (EMChatServer.class) {
            for (EMGroup group : EMChatServer.groups.values()) {
                if (group.members.contains(user)) {
                    joined.add(group);
                }
            }
        }
        return joined;
    }

    /**
     * Stops the group's messages reaching the logged-in account.
     */
    public void blockGroupMessage(String groupId) throws HyphenateException {
        String user = loggedIn();
        synchronized (EMChatServer.class) {
            find(groupId).blockedBy.add(user);
        }
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        String user = loggedIn();
        synchronized (EMChatServer.class) {
            find(groupId).blockedBy.remove(user);
        }
    }

    private static EMGroup find(String groupId) throws HyphenateException {
        EMGroup group = EMChatServer.groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(600, "group not found: " + groupId);
        }
        return group;
    }

    static String loggedIn() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(201, "not logged in");
        }
        return user;
    }
}
