// Replacement for the chat SDK (in-process chat service): told, on the main thread, of messages that reach the logged-in account.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
