/*
 * Websocket message for the video pendant. It builds on OperateInfo and adds a media id, which
 * defaults to -1, and a local receive time. getMessageType ties it to VIDEO_PENDANT_MESSAGE, the
 * type PendantMessageListener registers its parser and listener for.
 */
package com.ss.android.ugc.live.detail.videopendant.model;

import com.ss.android.ugc.core.depend.websocket.IWSMessage;
import com.ss.android.ugc.core.model.media.OperateInfo;
import com.ss.android.ugc.core.model.websocket.MessageType;

public class VideoPendantMessage extends OperateInfo implements IWSMessage {

    /**
     * 当前视频id
     */
    private long mediaId = -1L;

    /**
     * 消息接收时间
     */
    private long receiveTime;

    @Override
    public MessageType getMessageType() {
        return MessageType.VIDEO_PENDANT_MESSAGE;
    }

    public long getMediaID() {
        return mediaId;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public VideoPendantMessage setMediaID(long mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    /**
     * PendantMessageListener sets this on arrival from System.currentTimeMillis(), so the value is
     * epoch milliseconds from this device's clock.
     */
    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }
}
