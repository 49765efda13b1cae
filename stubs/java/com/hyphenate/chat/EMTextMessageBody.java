// Replacement for the chat SDK (in-process chat service): the text of a text message.
package com.hyphenate.chat;

public class EMTextMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The text wrapped as txt:"<text>"; ChatActivity strips that wrapper when it copies a message.
     */
    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
