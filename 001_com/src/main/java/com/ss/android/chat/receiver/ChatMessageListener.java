package com.ss.android.chat.receiver;

import com.bytedance.im.core.model.Message;

import java.util.List;

/**
 * Receives new messages, one call per conversation.
 */
public interface ChatMessageListener {
    void onMessageReceive(String sessionId, List<Message> messageList);
}
