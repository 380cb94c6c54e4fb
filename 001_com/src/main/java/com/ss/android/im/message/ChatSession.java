/*
 * Describes one entry in a chat session list: unread counts, stranger and push flags, a draft, the
 * latest message and the conversation it belongs to. Fastjson maps it from keys such as
 * "msg_user_count" and "last_message", and Android passes it between components as a Parcelable.
 * The latest message can arrive either as a ChatMessage object or as JSON text through
 * setLastMsgTemp; getLastMsg parses pending text on demand and caches the result. In the Parcel
 * form, ChatMessage and ChatGroup are nested through their own Parcelable code. Two sessions count
 * as equal when their session ids match, whatever else differs.
 */
package com.ss.android.im.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChatSession implements Parcelable {

    /**
     * Handed to each PatchProxy check below; when a check reports support, the local body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "id")
    private String sessionId;
    // 未读的普通消息数目
    @JSONField(name = "msg_user_count")
    private int unReadNormalCount;
    // 未读的系统消息数目
    @JSONField(name = "msg_sys_count")
    private int unReadSystemCount;
    // 当前的session为陌生人
    @JSONField(name = "is_stranger")
    private int isStranger;
    // 消息是否允许推送
    @JSONField(name = "allow_push")
    private int allowPush;
    /**
     * draft and ext carry no JSON annotation, but both are written to and read from the Parcel.
     */
    private String draft;
    private String ext;
    @JSONField(name = "timestamp")
    // session的最新的消息的时间戳
    private long modifiedTime;
    // session的最新的一条消息
    @JSONField(name = "last_message")
    private ChatMessage lastMsg;
    // session对应的聊天话题
    @JSONField(name = "conversation")
    private ChatGroup chatGroup;
    /**
     * Pending JSON of the latest message. Any non-null value is parsed on the next getLastMsg call
     * and then cleared.
     */
    private String lastMsgTemp;

    public ChatSession() {

    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getUnReadNormalCount() {
        return unReadNormalCount;
    }

    public void setUnReadNormalCount(int unReadNormalCount) {
        this.unReadNormalCount = unReadNormalCount;
    }

    public int getUnReadSystemCount() {
        return unReadSystemCount;
    }

    public void setUnReadSystemCount(int unReadSystemCount) {
        this.unReadSystemCount = unReadSystemCount;
    }

    public int getIsStranger() {
        return isStranger;
    }

    public void setIsStranger(int isStranger) {
        this.isStranger = isStranger;
    }

    public int getAllowPush() {
        return allowPush;
    }

    public void setAllowPush(int allowPush) {
        this.allowPush = allowPush;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public ChatMessage getLastMsg() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5330, new Class[0], ChatMessage.class)) {
            // Checks only for null, unlike ChatGroup's isEmpty check, so an empty string also
            // triggers a parse attempt. If parsing throws, lastMsg keeps its previous value and
            // the text is dropped anyway.
            if (lastMsgTemp != null) {
                try {
                    lastMsg = JSON.parseObject(lastMsgTemp, ChatMessage.class);
                } catch (Exception e) {

                }
                lastMsgTemp = null;
            }
            return lastMsg;
        } else {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5330, new Class[0], ChatMessage.class);
        }
    }

    public void setLastMsg(ChatMessage lastMsg) {
        this.lastMsg = lastMsg;
        // Clearing the pending text makes the object set here win. Otherwise an older string from
        // setLastMsgTemp would replace it on the next getLastMsg.
        lastMsgTemp = null;
    }

    public void setLastMsgTemp(String json) {
        lastMsgTemp = json;
    }

    public String getLastMsgTemp() {
        // Encodes lastMsg each time and ignores pending text, so it shows the old message until
        // getLastMsg has parsed the new one.
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5331, new Class[0], String.class) ? JSON
                .toJSONString(lastMsg) : (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5331, new Class[0], String.class);
    }

    public ChatGroup getChatGroup() {
        return chatGroup;
    }

    public void setChatGroup(ChatGroup group) {
        chatGroup = group;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * Reads in the order writeToParcel writes. Nested objects are read with their own class
     * loaders so the Parcel can find their CREATORs, and a null written on the other side comes
     * back as null. lastMsgTemp is not carried.
     */
    public ChatSession(Parcel in) {
        sessionId = in.readString();
        unReadNormalCount = in.readInt();
        unReadSystemCount = in.readInt();
        isStranger = in.readInt();
        allowPush = in.readInt();
        draft = in.readString();
        ext = in.readString();
        modifiedTime = in.readLong();
        lastMsg = in.readParcelable(ChatMessage.class.getClassLoader());
        chatGroup = in.readParcelable(ChatGroup.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5332, new Class[]{Parcel.class, int.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5332, new Class[]{Parcel.class, int.class}, Void.TYPE);
        } else {
            dest.writeString(sessionId);
            dest.writeInt(unReadNormalCount);
            dest.writeInt(unReadSystemCount);
            dest.writeInt(isStranger);
            dest.writeInt(allowPush);
            dest.writeString(draft);
            dest.writeString(ext);
            dest.writeLong(modifiedTime);
            // Each nested object writes itself through its own writeToParcel, with the same flags
            // passed on.
            dest.writeParcelable(lastMsg, flags);
            dest.writeParcelable(chatGroup, flags);
        }
    }

    public static final Creator<ChatSession> CREATOR = new Creator<ChatSession>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ChatSession createFromParcel(Parcel in) {
            return PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 5334, new Class[]{Parcel.class}, ChatSession.class) ? (ChatSession) PatchProxy
                    .accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 5334, new Class[]{Parcel.class}, ChatSession.class) : new ChatSession(in);
        }

        @Override
        public ChatSession[] newArray(int size) {
            return new ChatSession[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (!PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 5333, new Class[]{Object.class}, Boolean.TYPE)) {
            if (o == this) {
                return true;
            }

            if (o == null) {
                return false;
            }

            if (o instanceof ChatSession) {
                ChatSession session = (ChatSession) o;
                // Compares session ids only, so two sessions whose ids are both null also count as
                // equal.
                return TextUtils.equals(session.getSessionId(), sessionId);
            }

            return false;
        } else {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 5333, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
    }
}
