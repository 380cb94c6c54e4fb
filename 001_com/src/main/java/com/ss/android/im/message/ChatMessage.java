/*
 * Represents one chat message, either parsed by fastjson from server JSON or built locally, and
 * passed between Android components through a Parcel. A message's identity combines a client-side
 * id with a server id, where -1 marks a server id not yet known; equals falls back to the client
 * id alone in that case. The body is kept as raw JSON text and turned into a MessageBody by
 * MessageBodyUtil only when getBody is called. Builder copies every one of its fields through the
 * setters, so its own defaults replace the field defaults set here. Several methods first ask
 * PatchProxy whether changeQuickRedirect supplies a replacement and run that instead of their own
 * body.
 */
package com.ss.android.im.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.client.messagebody.MessageBody;
import com.ss.android.im.client.messagebody.MessageBodyUtil;

public class ChatMessage implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These field defaults hold for any message made through the no-arg constructor, including one
     * that fastjson fills from JSON lacking a key; for example, a parsed message with no "id"
     * keeps serverId -1. Two messages that both keep the placeholder client id and have no server
     * id compare equal.
     */
    @JSONField(name = "client_id")
    private String clientId = "default_client_id";
    // 服务端用来表示唯一消息的id
    @JSONField(name = "id")
    private long serverId = -1;
    // 客户端的设备id
    private String deviceId = "";
    // 消息来源方的用户id
    @JSONField(name = "from_user_id")
    private long fromUserId = 0;
    // 消息所属的聊天话题的id
    @JSONField(name = "cid")
    private String toSessionId = "";
    // 服务端返回的是json串。解析成@MessageBody. 本地发送的,可以直接填入MessageBody的json串
    @JSONField(deserialize = false, serialize = false)
    private String messageBody = "";
    // 消息的 create time 时间戳
    @JSONField(name = "timestamp")
    private long createTime;
    // 发送消息的状态。@SendStatus
    @JSONField(serialize = true)
    private int sendStatus = 3;
    /**
     * Starts empty rather than null, unlike the Builder's ext, which build copies over it.
     */
    private String ext = "";
    // 错误码
    @JSONField(serialize = false)
    private int errorCode;


    // 消息已读状态
    @JSONField(serialize = false)
    private int isRead;
    /**
     * isRead, isDelete and errorCode are left out of serialized JSON but are still written to and
     * read from the Parcel.
     */
    @JSONField(serialize = false)
    private int isDelete;


    public ChatMessage() {

    }

    /**
     * Reads fields in the same order writeToParcel writes them; both methods must change together,
     * or every later field is read into the wrong place.
     */
    public ChatMessage(Parcel in) {
        clientId = in.readString();
        serverId = in.readLong();
        deviceId = in.readString();
        fromUserId = in.readLong();
        toSessionId = in.readString();
        messageBody = in.readString();
        createTime = in.readLong();
        sendStatus = in.readInt();
        errorCode = in.readInt();
        isRead = in.readInt();
        isDelete = in.readInt();
        ext = in.readString();
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToSessionId() {
        return toSessionId;
    }

    public void setToSessionId(String toSessionId) {
        this.toSessionId = toSessionId;
    }

    public String getMessageBody() {
        return messageBody;
    }

    /**
     * The key "body" on this setter lets fastjson pass the incoming body text here, while the
     * field itself is excluded from JSON. On output, getBody, also marked "body", supplies the
     * value instead.
     */
    @JSONField(name = "body")
    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5325, new Class[]{Parcel.class, int.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5325, new Class[]{Parcel.class, int.class}, Void.TYPE);
        } else {
            // Same order as the Parcel constructor reads. messageBody goes out as raw text, not as
            // a parsed MessageBody.
            dest.writeString(clientId);
            dest.writeLong(serverId);
            dest.writeString(deviceId);
            dest.writeLong(fromUserId);
            dest.writeString(toSessionId);
            dest.writeString(messageBody);
            dest.writeLong(createTime);
            dest.writeInt(sendStatus);
            dest.writeInt(errorCode);
            dest.writeInt(isRead);
            dest.writeInt(isDelete);
            dest.writeString(ext);
        }
    }

    public static final Parcelable.Creator<ChatMessage> CREATOR = new Parcelable.Creator<ChatMessage>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ChatMessage createFromParcel(Parcel in) {
            return PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 5328, new Class[]{Parcel.class}, ChatMessage.class) ? (ChatMessage) PatchProxy
                    .accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 5328, new Class[]{Parcel.class}, ChatMessage.class) : new ChatMessage(in);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    /**
     * Converts the stored text through MessageBodyUtil on every call and keeps nothing. Edits to
     * the returned object never change messageBody.
     */
    @JSONField(name = "body")
    public MessageBody getBody() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5326, new Class[0], MessageBody.class) ? (MessageBody) PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect, false, 5326, new Class[0], MessageBody.class) : MessageBodyUtil.toMessageBody(messageBody);
    }

    @Override
    public boolean equals(Object o) {
        if (!PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 5327, new Class[]{Object.class}, Boolean.TYPE)) {
            if (o == this) {
                return true;
            }

            if (o == null || !(o instanceof ChatMessage)) {
                return false;
            }

            ChatMessage another = (ChatMessage) o;
            // Example: a local copy with clientId "c1" and serverId -1 equals the server's copy
            // with "c1" and serverId 42, so a sent message can be matched to the server's version.
            // Two copies with "c1" but server ids 42 and 43 are not equal.
            if (another.getServerId() == -1 || getServerId() == -1) {
                return TextUtils.equals(another.getClientId(), clientId);
            }

            // With both server ids known, the client ids must match as well; the same server id
            // alone is not enough.
            return TextUtils.equals(another.getClientId(), clientId) && another.getServerId() == serverId;
        } else {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 5327, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
    }

    /**
     * Collects values through chained calls that each return this Builder, then copies every field
     * in build. Fields never set keep the Builder's defaults, which differ from ChatMessage's:
     * deviceId, toSessionId, messageBody and ext stay null instead of empty, and sendStatus stays
     * 0 instead of 3.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Same placeholder client id and -1 server id as ChatMessage, so an unset id behaves the
         * same way in equals.
         */
        private String clientId = "default_client_id";
        // 服务端用来表示唯一消息的id
        private long serverId = -1;
        // 客户端的设备id
        private String deviceId;
        // 消息来源方的用户id
        private long fromUserId;
        // 消息所属的聊天话题的id
        private String toSessionId;
        // 服务端返回的是json串。解析成@MessageBody. 本地发送的,可以直接填入MessageBody的json串
        private String messageBody;
        // 消息的 create time 时间戳
        private long createTime;
        // 发送消息的状态。@SendStatus
        private int sendStatus;
        // 错误码
        private int errorCode;
        /**
         * No flag values are checked here; any int given is copied as it is.
         */
        private int isRead;
        private int isDelete;
        private String ext;

        public Builder() {
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder serverId(long id) {
            this.serverId = id;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder fromUserId(long userId) {
            this.fromUserId = userId;
            return this;
        }

        public Builder toSessionId(String sessionId) {
            toSessionId = sessionId;
            return this;
        }

        public Builder messageBody(String messageBody) {
            this.messageBody = messageBody;
            return this;
        }

        public Builder createTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder sendStatus(int sendStatus) {
            this.sendStatus = sendStatus;
            return this;
        }

        public Builder errorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder isRead(int isRead) {
            this.isRead = isRead;
            return this;
        }

        public Builder isDelete(int isDelete) {
            this.isDelete = isDelete;
            return this;
        }

        public Builder ext(String ext) {
            this.ext = ext;
            return this;
        }

        public ChatMessage build() {
            // A patch that reports this method returns its own message, and the Builder's fields
            // are not used.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5329, new Class[0], ChatMessage.class)) {
                return (ChatMessage) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5329, new Class[0], ChatMessage.class);
            }
            // Each call creates a separate ChatMessage, so one Builder can produce several
            // messages, and later changes to the Builder do not affect messages already built.
            ChatMessage message = new ChatMessage();
            message.setClientId(clientId);
            message.setServerId(serverId);
            message.setDeviceId(deviceId);
            message.setFromUserId(fromUserId);
            message.setToSessionId(toSessionId);
            message.setMessageBody(messageBody);
            message.setCreateTime(createTime);
            message.setSendStatus(sendStatus);
            message.setErrorCode(errorCode);
            message.setIsRead(isRead);
            message.setIsDelete(isDelete);
            message.setExt(ext);
            return message;
        }
    }

}
