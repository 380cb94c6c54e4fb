package com.ss.android.chat.session.data;

import com.ss.android.chat.message.IChatMessage;
import com.ss.android.ugc.core.model.chat.IChatGroupItem;

/**
 * A chat session with its group, last message and settings.
 */
public interface ChatSessionDetail extends IChatSession {
    IChatGroupItem getChatGroupItem();

    String getDraft();

    IChatMessage getLastMsgItem();

    /** 0 is a single chat, 1 a group chat. */
    int getSessionType();

    boolean isMember();

    boolean isMute();

    boolean isStickTop();
}
