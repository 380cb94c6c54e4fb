/*
 * Groups a batch of messages under the session id they belong to, as emitted by the receive
 * stream.
 */
package com.ss.android.chat.message;

import java.util.List;

public class SessionMessages {
    private String sessionId;

    public List<IChatMessage> getMessageList() {
        return messageList;
    }

    public String getSessionId() {
        return sessionId;
    }

    private List<IChatMessage> messageList;

    public SessionMessages(String sessionId, List<IChatMessage> messageList) {
        this.sessionId = sessionId;
        this.messageList = messageList;
    }
}
