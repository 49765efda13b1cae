// Replacement for the chat SDK: the in-process chat service that holds every account, conversation, group and black list.
package com.hyphenate.chat;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat service itself, shared by every account in the process. The app reaches it only
 * through EMClient; the public members here are the service's side: the app's backend creates
 * accounts, and tests may look at groups or speak as another account.
 */
public class EMChatServer {
    static final Map<String, String> passwords = new HashMap<>();
    static final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    static final Map<String, EMGroup> groups = new LinkedHashMap<>();
    static final Map<String, List<String>> blackLists = new HashMap<>();
    private static long lastMessageId;
    private static long lastGroupId;

    /**
     * Server side: opens an account, as the app's backend does when member/register/huanxin/ is
     * hit. Answers false, keeping the old password, when the account exists.
     */
    public static synchronized boolean createAccount(String username, String password) {
        if (passwords.containsKey(username)) {
            return false;
        }
        passwords.put(username, password);
        return true;
    }

    public static synchronized boolean hasAccount(String username) {
        return passwords.containsKey(username);
    }

    /**
     * Server side: the group with this id, or null.
     */
    public static synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    /**
     * For tests: sends the message as the given account, e.g. the other side answering.
     */
    public static void sendAs(String from, EMMessage message) {
        message.setFrom(from);
        deliver(message);
    }

    /**
     * For tests: forgets every account, conversation, group and black list.
     */
    public static synchronized void reset() {
        passwords.clear();
        conversations.clear();
        groups.clear();
        blackLists.clear();
        lastMessageId = 0;
        lastGroupId = 0;
    }

    static synchronized boolean checkPassword(String username, String password) {
        return password != null && password.equals(passwords.get(username));
    }

    static synchronized String nextMessageId() {
        return String.valueOf(++lastMessageId);
    }

    /**
     * Group ids are digits, as the app parses them as numbers.
     */
    static synchronized String nextGroupId() {
        return String.valueOf(10000000000L + ++lastGroupId);
    }

    /**
     * The account's conversations by id, in the order they began (empty when no one is logged in).
     */
    static synchronized Map<String, EMConversation> conversationsOf(String username) {
        if (username == null) {
            return new LinkedHashMap<>();
        }
        Map<String, EMConversation> map = conversations.get(username);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(username, map);
        }
        return map;
    }

    static synchronized EMConversation conversation(String username, String id, EMConversation.EMConversationType type) {
        Map<String, EMConversation> map = conversationsOf(username);
        EMConversation conversation = map.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            map.put(id, conversation);
        }
        return conversation;
    }

    static synchronized List<String> blackListOf(String username) {
        List<String> list = blackLists.get(username);
        if (list == null) {
            list = new ArrayList<>();
            blackLists.put(username, list);
        }
        return list;
    }

    /**
     * Stores the message in the sender's conversation and in each receiver's: the other user (unless
     * the sender is on that user's black list) or every other group member who has not blocked the
     * group. The logged-in account's listeners are told when it is among the receivers.
     */
    static void deliver(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        boolean reachesCurrentUser = false;
        String currentUser = EMClient.getInstance().getCurrentUser();
        synchronized (EMChatServer.class) {
            if (from == null) {
                Log.w("EMChatServer", "not sent, no one is logged in: " + message.getBody());
                return;
            }
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                conversation(from, to, EMConversation.EMConversationType.GroupChat).appendMessage(message);
                EMGroup group = groups.get(to);
                List<String> members = group == null ? new ArrayList<String>() : group.members;
                for (String member : members) {
                    if (!member.equals(from) && !group.blockedBy.contains(member)) {
                        conversation(member, to, EMConversation.EMConversationType.GroupChat).appendMessage(message);
                        reachesCurrentUser |= member.equals(currentUser);
                    }
                }
            } else {
                conversation(from, to, EMConversation.EMConversationType.Chat).appendMessage(message);
                if (passwords.containsKey(to) && !blackListOf(to).contains(from)) {
                    conversation(to, from, EMConversation.EMConversationType.Chat).appendMessage(message);
                    reachesCurrentUser = to.equals(currentUser);
                }
            }
        }
        if (reachesCurrentUser) {
            EMClient.getInstance().chatManager().tellListeners(message);
        }
    }
}
