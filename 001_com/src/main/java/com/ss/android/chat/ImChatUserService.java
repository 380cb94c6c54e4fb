package com.ss.android.chat;

import com.ss.android.chat.message.IChatMessage;
import com.ss.android.ugc.core.model.chat.ConversationInfo;
import com.ss.android.ugc.core.model.chat.IChatGroupItem;

import java.util.List;

import io.reactivex.Observable;

/**
 * Name and avatar of chat sessions, message senders and groups, as the chat screens show them.
 */
public interface ImChatUserService {
    /** A single chat shows the other member; a group chat shows the group. */
    Observable<ConversationInfo> getConversationInfo(IChatGroupItem chatGroupItem);

    /** The sender of the message. */
    Observable<ConversationInfo> getConversationInfo(IChatMessage message);

    /** The group's avatar, drawn from the given member secIds. */
    Observable<ConversationInfo> getGroupInfo(String sessionId, List<String> secIds);

    Observable<ConversationInfo> getGroupInfo(String groupId);
}
