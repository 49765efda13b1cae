// Replacement for the chat SDK (in-process chat service): the logged-in account's black list.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

    public List<String> getBlackListFromServer() throws HyphenateException {
        String user = EMGroupManager.loggedIn();
        synchronized (EMChatServer.class) {
            return new ArrayList<>(EMChatServer.blackListOf(user));
        }
    }

    /**
     * Messages from a user on the black list no longer reach the logged-in account.
     */
    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        String user = EMGroupManager.loggedIn();
        synchronized (EMChatServer.class) {
            List<String> blackList = EMChatServer.blackListOf(user);
            if (!blackList.contains(username)) {
                blackList.add(username);
            }
        }
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        String user = EMGroupManager.loggedIn();
        synchronized (EMChatServer.class) {
            EMChatServer.blackListOf(user).remove(username);
        }
    }
}
