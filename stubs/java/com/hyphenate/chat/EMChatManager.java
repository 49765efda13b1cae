// Replacement for the chat SDK (in-process chat service): the logged-in account's messages and conversations.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Stores the message in the sender's conversation at once and delivers it to the receivers.
     */
    public void sendMessage(EMMessage message) {
        EMChatServer.deliver(message);
    }

    /**
     * The conversation with this user or group, or null when there is none.
     */
    public EMConversation getConversation(String id) {
        synchronized (EMChatServer.class) {
            return EMChatServer.conversationsOf(EMClient.getInstance().getCurrentUser()).get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = getConversation(id);
        if (conversation == null && createIfNotExists) {
            conversation = EMChatServer.conversation(EMClient.getInstance().getCurrentUser(), id, type);
        }
        return conversation;
    }

    /**
     * Every conversation of the logged-in account by id.
     */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (EMChatServer.class) {
            return new LinkedHashMap<>(EMChatServer.conversationsOf(EMClient.getInstance().getCurrentUser()));
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    void removeAllMessageListeners() {
        listeners.clear();
    }

    /**
     * Listeners hear of an arrival on the main thread, as the screens they refresh touch views.
     */
    void tellListeners(final EMMessage message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : listeners) {
                    listener.onMessageReceived(Collections.singletonList(message));
                }
            }
        });
    }
}
