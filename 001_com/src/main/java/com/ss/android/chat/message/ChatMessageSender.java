/*
 * Declares the messaging operations the chat screen depends on: paged queries of a session's
 * messages, deleting and recalling a message, and sending each supported kind of content. Queries
 * and delete/recall return Rx streams. The send methods return nothing, so callers that need the
 * outcome must observe the MessageSendResult stream from getMessageSend. Incoming messages arrive
 * grouped per session through getMessageReceive, and changes to existing messages arrive through
 * observeMessageUpdate.
 */
package com.ss.android.chat.message;

import com.ss.android.chat.model.HashTagSchemaData;
import com.ss.android.chat.model.LiveTagData;
import com.ss.android.chat.model.MediaData;
import com.ss.android.chat.model.MessageGroupShareData;
import com.ss.android.chat.model.MiniAppData;
import com.ss.android.chat.model.MomentData;
import com.ss.android.chat.model.MomentInviteData;
import com.ss.android.chat.model.TextAndImageData;
import com.ss.android.ugc.core.model.chat.CustomSendMessageInfo;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface ChatMessageSender {

    Single<List<IChatMessage>> queryAllMessages(String sessionId, int pageSize, IChatMessage refMessage);

    Observable<List<IChatMessage>> queryValidMessages(String sessionId, int pageSize, IChatMessage refMessage);

    Observable<IChatMessage> deleteMessage(IChatMessage message);

    void sendTextMessage(String sessionId, String text, String refer);

    void sendImageMessage(String sessionId, String path, int width, int height, String refer);

    /**
     * Overloaded with the CustomSendMessageInfo variant below; this one takes a raw type code and
     * an untyped payload.
     */
    void sendCustomMessage(String sessionId, int type, Object data);

    void sendShareMomentMessage(String sessionId, MomentData data, String refer);

    void sendShareVideoMessage(String sessionId, MediaData data, String refer);

    void sendShareHashtagMessage(String sessionId, HashTagSchemaData data, String refer);

    void sendMomentInviteMessage(String sessionId, MomentInviteData data, String refer);

    void sendShareGroupMessage(String sessionId, MessageGroupShareData data, String refer);

    void sendLiveMessage(String sessionId, LiveTagData data, String refer);

    void sendMiniAppeMessage(String sessionId, MiniAppData data, String refer);

    void sendCardMessage(String sessionId, TextAndImageData textAndImageData, String refer);

    void sendCustomMessage(String sessionId, CustomSendMessageInfo customSendMessageInfo);

    /**
     * Each item pairs a message with an optional exception, so one stream carries both successful
     * and failed sends.
     */
    Observable<MessageSendResult> getMessageSend();

    Observable<SessionMessages> getMessageReceive();

    Observable<IChatMessage> recallMessage(IChatMessage message);

    Observable<IChatMessage> observeMessageUpdate();

}
