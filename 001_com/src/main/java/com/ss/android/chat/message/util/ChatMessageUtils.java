/*
 * Builds and inspects instant messages for the chat screens. It wraps core Message objects into
 * MessageItem, compares senders with the current user id, picks the other participant of a
 * two-person id list, and maps send status to event names. Every create method ends in
 * createMessage, which stores the payload object as JSON content together with a type code. The
 * current user id is read from GraphProvider's user center at each call, not cached.
 */
package com.ss.android.chat.message.util;

import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.Message;
import com.google.gson.JsonParseException;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.MessageItem;
import com.ss.android.chat.model.ChatH5Data;
import com.ss.android.chat.model.ChatProfileData;
import com.ss.android.chat.model.EncryptedImageMessage;
import com.ss.android.chat.model.HashTagNewData;
import com.ss.android.chat.model.TextMessage;
import com.ss.android.chat.session.ChatConstants;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.chat.CustomSendMessageInfo;
import com.ss.android.ugc.core.model.chat.H5MessageData;
import com.ss.android.ugc.core.model.chat.HashTagMessageData;
import com.ss.android.ugc.core.model.chat.ProfileMessageData;
import com.ss.android.ugc.core.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageUtils {
    /**
     * Returns null for a null message so wrapMessageList can drop it; otherwise a new MessageItem
     * each call.
     */
    public static MessageItem wrapMessage(Message message) {
        if (message == null)
            return null;
        MessageItem item = new MessageItem(message);
        return item;
    }

    /**
     * Message must be non-null; the sender is compared with the id of the user logged in at call
     * time.
     */
    public static boolean isSelfMessage(Message message) {
        long selfId = GraphProvider.combinationGraph().provideIUserCenter().currentUserId();
        if (message.getSender() == selfId)
            return true;
        return false;
    }

    /**
     * The list itself must be non-null; null entries are skipped and order is kept.
     */
    public static List<IChatMessage> wrapMessageList(List<Message> list) {
        List<IChatMessage> result = new ArrayList<>();
        for (Message message : list) {
            MessageItem messageItem = ChatMessageUtils.wrapMessage(message);
            if (messageItem != null)
                result.add(messageItem);
        }
        return result;
    }

    /**
     * Returns the first id that differs from the current user, or -1 when ids is null, empty or
     * holds only the user's own id. With self 5: {5, 9} gives 9, {5, 5} gives -1, and {7, 9} gives
     * 7.
     */
    public static long findTheOtherId(long[] ids) {
        long otherId = -1;
        if (ids != null) {
            long selfId = GraphProvider.combinationGraph().provideIUserCenter().currentUserId();

            int index = 0;
            while (index < ids.length) {
                if(selfId != ids[index])//找出两人中非自己的id
                    break;

                index++;
            }
            if (index < ids.length)
                otherId = ids[index];
        }
        return otherId;
    }

    /**
     * Status 0, 1 and 2 map to "sending", "send" and "send_fail"; any other code and a null
     * message give "nothing".
     */
    public static String getMsgStatusEvent(IChatMessage message) {
        String event = "nothing";
        if (message == null)
            return event;

        switch (message.getStatus()) {
            case 0:
                event = "sending";
                break;
            case 1:
                event = "send";
                break;
            case 2:
                event = "send_fail";
                break;
            default:
                event = "nothing";
                break;
        }
        return event;
    }

    /**
     * Only JsonParseException is swallowed, so it yields null; other exceptions from parsing
     * propagate.
     */
    public static <T> T getCustomData(String content, Class<T> classOf) {
        T t = null;
        try {
            t = JsonUtils.parseObject(content, classOf);
        } catch (JsonParseException e) {
        }
        return t;
    }

    public static Message createTXTMessageItem(Conversation conversation, String text) {
        TextMessage textMessage = new TextMessage(text);
        return createMessage(conversation, ChatConstants.IMType.TEXT.getType(), textMessage);
    }

    /**
     * Returns null when the data type matches no case or the data object is not of the class that
     * type expects, so callers must check for null.
     */
    public static Message createCustomMessageItem(Conversation conversation, CustomSendMessageInfo customSendMessageInfo) {
        Message messageItem = null;
        switch (customSendMessageInfo.getDataType()) {
            case PROFILE_TYPE :
                if (customSendMessageInfo.getData() instanceof ProfileMessageData) {
                    messageItem = createMessage(conversation, ChatConstants.IMType.C_PROFILE_SHARE.getType(),
                            new ChatProfileData((ProfileMessageData) customSendMessageInfo.getData()));
                }
                break;
            case HASH_TAG_MESSAGE :
                if (customSendMessageInfo.getData() instanceof HashTagMessageData) {
                    messageItem = createMessage(conversation,  ChatConstants.IMType.C_NEW_HASH_TAG_SHARE.getType(),
                            new HashTagNewData((HashTagMessageData) customSendMessageInfo.getData()));
                }
                break;
            case HS_MESSAGE :
                if (customSendMessageInfo.getData() instanceof H5MessageData) {
                    messageItem = createMessage(conversation, ChatConstants.IMType.C_H5_SHARE.getType(),
                            new ChatH5Data((H5MessageData) customSendMessageInfo.getData()));
                }
                break;
        }
        return messageItem;
    }

    public static Message createCustomMessageItem(Conversation conversation,int type, Object data) {
        return  createMessage(conversation, type,data);
    }

    /**
     * The payload is serialized to JSON as the message content; a null conversation leaves that
     * field unset on the builder.
     */
    public static Message createMessage(Conversation conversation, int type, Object object) {
        Message.Builder msgBuilder = new Message.Builder().content(JsonUtils.toJSONString(object))
                .msgType(type);
        if (conversation != null) {
            msgBuilder.conversation(conversation);
        }
        Message msg = msgBuilder.build();
        return msg;
    }

    public static Message createImageMessageItem(Conversation conversation, String path, int width, int height) {
        // The image message starts with only its width, height and local file path; the other
        // fields are empty.
        EncryptedImageMessage message = new EncryptedImageMessage(null, null, width, height, 0, "");
        message.setLocalPath(path);
        return createMessage(conversation, ChatConstants.IMType.ENCRYPTED_IMAGE.getType(), message);
    }
}
