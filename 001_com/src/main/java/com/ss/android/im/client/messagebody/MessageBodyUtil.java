/*
 * Converts between JSON text and MessageBody objects and builds outgoing ChatMessage records.
 * toMessageBody reads the type key first, then parses the whole string again into the matching
 * body subclass. The text and custom genChatMessage overloads wrap their input in a body and
 * delegate to the MessageBody overload. That overload encodes the body to JSON and fills the other
 * message fields from the registered ClientInfo service and the current time.
 */
package com.ss.android.im.client.messagebody;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.client.ObserverRegistry;
import com.ss.android.im.client.service.ClientInfo;
import com.ss.android.im.client.messagebody.message.AudioMessage;
import com.ss.android.im.client.messagebody.message.ImageMessage;
import com.ss.android.im.client.messagebody.message.TextMessage;
import com.ss.android.im.client.messagebody.message.VideoMessage;
import com.ss.android.im.message.ChatMessage;
import com.ss.android.im.util.IdGenerator;
import com.ss.android.im.util.Logger2;

public class MessageBodyUtil {

    private static final String TAG = "MessageBodyUtil";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static TypeReference<MessageBody<TextMessage>> sTxtType = new TypeReference<MessageBody<TextMessage>>() {};
    private static TypeReference<MessageBody<ImageMessage>> sImgType = new TypeReference<MessageBody<ImageMessage>>() {};
    private static TypeReference<MessageBody<AudioMessage>> sAudioType = new TypeReference<MessageBody<AudioMessage>>() {};
    private static TypeReference<MessageBody<VideoMessage>> sVideoType = new TypeReference<MessageBody<VideoMessage>>() {};

    public static final MessageBody toMessageBody(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, null, changeQuickRedirect, true, 5030, new Class[]{String.class}, MessageBody.class)) {
            return (MessageBody) PatchProxy.accessDispatch(new Object[]{content}, null, changeQuickRedirect, true, 5030, new Class[]{String.class}, MessageBody.class);
        }
        try {
            JSONObject jsonObject = JSON.parseObject(content);
            // getInteger returns an Integer. A missing type key unboxes null and throws, and the
            // catch turns that into a null result, just as it does for malformed JSON.
            int type = jsonObject.getInteger("type");
            // Each case picks a subclass whose generic parameter tells the parser which content
            // class to build. For example, type 1 decodes content as TextMessage. Unknown codes
            // return null.
            switch (type) {
                case MessageBody.TEXT_MSG:
                    return JSON.parseObject(content, MessageBody.TextBody.class);
                case MessageBody.IMAGE_MSG:
                    return JSON.parseObject(content, MessageBody.ImageBody.class);
                case MessageBody.AUDIO_MSG:
                    return JSON.parseObject(content, MessageBody.AudioBody.class);
                case MessageBody.VIDEO_MSG:
                    return JSON.parseObject(content, MessageBody.VideoBody.class);
                case MessageBody.CUSTOM_MSG:
                    // CustomBody leaves the type parameter open, so content is parsed with no
                    // target class while c_type is restored by name.
                    return JSON.parseObject(content, CustomBody.class);
                default: {
                    return null;
                }
            }
        } catch (Exception e) {
            Logger2.w(TAG + "::toMessageBody warning \n" + e.toString());
            return null;
        }
    }

    /**
     * 生成ChatMessage
     */
    public static final ChatMessage genChatMessage(String sessionId, String txt) {
        if (PatchProxy.isSupport(new Object[]{sessionId, txt}, null, changeQuickRedirect, true, 5031, new Class[]{String.class, String.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{sessionId, txt}, null, changeQuickRedirect, true, 5031, new Class[]{String.class, String.class}, ChatMessage.class);
        }
        TextMessage textMessage = new TextMessage();
        textMessage.setText(txt);
        // setContent with a TextMessage sets type to TEXT_MSG, so the encoded body carries type 1.
        MessageBody msgBody = new MessageBody();
        msgBody.setContent(textMessage);
        return genChatMessage(sessionId, msgBody);
    }

    public static final ChatMessage genChatMessage(String sessionId, String customType, Object content) {
        if (PatchProxy.isSupport(new Object[]{sessionId, customType, content}, null, changeQuickRedirect, true, 5032, new Class[]{String.class, String.class, Object.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{sessionId, customType, content}, null, changeQuickRedirect, true, 5032, new Class[]{String.class, String.class, Object.class}, ChatMessage.class);
        }
        // The custom content is stored as given and serialized as-is inside the body's JSON.
        MessageBody messageBody = new CustomBody(customType, content);
        return genChatMessage(sessionId, messageBody);
    }

    public static final ChatMessage genChatMessage(String sessionId, MessageBody msgBody) {
        if (PatchProxy.isSupport(new Object[]{sessionId, msgBody}, null, changeQuickRedirect, true, 5033, new Class[]{String.class, MessageBody.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{sessionId, msgBody}, null, changeQuickRedirect, true, 5033, new Class[]{String.class, MessageBody.class}, ChatMessage.class);
        }
        // Each call generates a fresh client id. serverId starts at -1, and sendStatus and
        // errorCode start at 0. The ClientInfo service is looked up once for the device id and
        // once for the user id. The body is stored as its JSON string, which toMessageBody can
        // turn back into an object.
        return new ChatMessage.Builder()
                .clientId(IdGenerator.generate())
                .serverId(-1L)
                .deviceId(ObserverRegistry.getService(ClientInfo.class).getDeviceId())
                .fromUserId(ObserverRegistry.getService(ClientInfo.class).getUid())
                .toSessionId(sessionId)
                .messageBody(msgBody.encodeJson())
                .createTime(System.currentTimeMillis())
                .sendStatus(0)
                .errorCode(0)
                .isRead(1)
                .isDelete(0)
                .build();
    }
}
