/*
 * Resolves the name and avatar of chats by sending each request to one of two repositories: single
 * chats and message senders go to UserConvInfoService by secId and uid, while group chats and
 * group lookups go to ConversationInfoService by session or group id. Both repositories arrive
 * through the constructor and are only read afterwards. The class keeps no state of its own and
 * returns the repositories' Observables unchanged.
 */
package com.ss.android.chat;

import com.ss.android.chat.info.ConversationInfoService;
import com.ss.android.chat.info.UserConvInfoService;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.session.factory.ChatSessionUtils;
import com.ss.android.ugc.core.model.chat.ConversationInfo;
import com.ss.android.ugc.core.model.chat.IChatGroupItem;

import java.util.List;

import io.reactivex.Observable;

/**
 * Users come from the user repository, groups from the group session repository.
 */
public class ImChatUserServiceImpl implements ImChatUserService {
    private final UserConvInfoService userConvInfoService;
    private final ConversationInfoService conversationInfoService;

    public ImChatUserServiceImpl(UserConvInfoService userConvInfoService, ConversationInfoService conversationInfoService) {
        this.userConvInfoService = userConvInfoService;
        this.conversationInfoService = conversationInfoService;
    }

    @Override
    public Observable<ConversationInfo> getConversationInfo(IChatGroupItem chatGroupItem) {
        // Type 0 is a single chat.
        if (chatGroupItem.getType() == 0) {
            // The other member's secId and numeric id are both taken from the group item and
            // passed together.
            return userConvInfoService.getUserInfo(ChatSessionUtils.findTheOtherSecId(chatGroupItem),
                    ChatSessionUtils.findTheOtherId(chatGroupItem));
        }
        // Every type other than 0, group chats included, is looked up by session id.
        return conversationInfoService.getConversationInfo(chatGroupItem.getSessionId());
    }

    @Override
    public Observable<ConversationInfo> getConversationInfo(IChatMessage message) {
        long uid = message.getFromUserId();
        return userConvInfoService.getUserInfo(ChatSessionUtils.findUserSecId(message.getSessionId(), uid), uid);
    }

    @Override
    public Observable<ConversationInfo> getGroupInfo(String sessionId, List<String> secIds) {
        return conversationInfoService.getConversationInfo(sessionId, secIds);
    }

    @Override
    public Observable<ConversationInfo> getGroupInfo(String groupId) {
        return conversationInfoService.getConversationInfo(groupId);
    }
}
