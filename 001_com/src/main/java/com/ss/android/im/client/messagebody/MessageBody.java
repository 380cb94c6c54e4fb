/*
 * Generic chat message body holding an int type code and a content payload, serialized to JSON
 * under the keys type and content. setContent derives the type from the content's class. The
 * nested TextBody, ImageBody, AudioBody and VideoBody fix the generic parameter, so the JSON
 * parser can build the right content class when decoding.
 */
package com.ss.android.im.client.messagebody;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.client.messagebody.message.AudioMessage;
import com.ss.android.im.client.messagebody.message.ImageMessage;
import com.ss.android.im.client.messagebody.message.TextMessage;
import com.ss.android.im.client.messagebody.message.VideoMessage;

/**
 * 聊天消息Body基类
 */
public class MessageBody<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 文本消息
     */
    public static final int TEXT_MSG = 0x1;

    public static final class TextBody extends MessageBody<TextMessage> {
    }

    /**
     * 图片消息
     */
    public static final int IMAGE_MSG = 0x2;

    public static final class ImageBody extends MessageBody<ImageMessage> {
    }

    /**
     * 音频消息
     */
    public static final int AUDIO_MSG = 0x3;

    public static final class AudioBody extends MessageBody<AudioMessage> {
    }

    /**
     * 视频消息
     */
    public static final int VIDEO_MSG = 0x4;

    public static final class VideoBody extends MessageBody<VideoMessage> {
    }

    /**
     * 自定义消息类型
     */
    public static final int CUSTOM_MSG = 0x1F;


    @JSONField(name = "type")
    private int type;
    @JSONField(name = "content")
    private T content;


    public MessageBody() {
    }

    /**
     * Type follows content: the four known message classes map to their codes. Anything else,
     * including null, maps to CUSTOM_MSG.
     */
    public void setContent(T content) {
        this.content = content;
        if (content instanceof TextMessage) {
            type = TEXT_MSG;
        } else if (content instanceof VideoMessage) {
            type = VIDEO_MSG;
        } else if (content instanceof ImageMessage) {
            type = IMAGE_MSG;
        } else if (content instanceof AudioMessage) {
            type = AUDIO_MSG;
        } else {
            type = CUSTOM_MSG;
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Sets only the code, so it can disagree with the content class until the next setContent.
     */
    public void setType(int type) {
        this.type = type;
    }

    public T getContent() {
        return content;
    }

    public String encodeJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5029, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5029, new Class[0], String.class);
        }
        // Serializes through the JSONField names, producing an object with type and content keys,
        // plus c_type for CustomBody.
        return JSON.toJSONString(this);
    }
}
