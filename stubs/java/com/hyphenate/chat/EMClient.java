// Replacement for the chat SDK (in-process chat service): the app's client, logged in as one account at a time.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Called as the app starts: a new app has no one logged in and no message listeners.
     */
    public void init(Context context) {
        currentUser = null;
        chatManager.removeAllMessageListeners();
    }

    /**
     * Logs in when the account exists with this password; the callback is answered at once.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (EMChatServer.checkPassword(username, password)) {
            currentUser = username;
            callback.onSuccess();
        } else if (EMChatServer.hasAccount(username)) {
            callback.onError(202, "wrong password");
        } else {
            callback.onError(204, "user not found");
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The logged-in account, or null.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }
}
