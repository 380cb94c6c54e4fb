/*
 * Describes one marked span of a text, from start to end, with a type and either a mentioned
 * user's fields or a hashtag's fields. Nothing here checks which of those sets is filled, or that
 * start is at most end. Gson and fastjson read each persistent field from the same JSON key.
 * Copies come from the shallow clone, and addPosition is a transient flag that only local code
 * sets.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TextExtraStruct implements Serializable, Cloneable {
    @SerializedName("start")
    @JSONField(name = "start")
    private int start;

    @SerializedName("end")
    @JSONField(name = "end")
    private int end;

    @SerializedName("type")
    @JSONField(name = "type")
    private int type;

    @SerializedName("user_id")
    @JSONField(name = "user_id")
    private long userId;

    @SerializedName("sec_uid")
    @JSONField(name = "sec_uid")
    private String encryptUserId;

    @SerializedName("user_type")
    @JSONField(name = "user_type")
    private int userType;

    @SerializedName("at_user_name")
    @JSONField(name = "at_user_name")
    private String atUserName;

    @SerializedName("hashtag_id")
    @JSONField(name = "hashtag_id")
    private long hashTagId;

    @SerializedName("hashtag_name")
    @JSONField(name = "hashtag_name")
    private String hashTagName;

    /**
     * Transient, so Java serialization skips it and so does Gson by default. It is false after
     * deserialization, and only the setter changes it.
     */
    private transient boolean addPosition;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getEncryptUserId() {
        return encryptUserId;
    }

    public void setEncryptUserId(String encryptUserId) {
        this.encryptUserId = encryptUserId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getAtUserName() {
        return atUserName;
    }

    public void setAtUserName(String atUserName) {
        this.atUserName = atUserName;
    }

    public long getHashTagId() {
        return hashTagId;
    }

    public void setHashTagId(long hashTagId) {
        this.hashTagId = hashTagId;
    }

    public String getHashTagName() {
        return hashTagName;
    }

    public void setHashTagName(String hashTagName) {
        this.hashTagName = hashTagName;
    }

    public boolean isAddPosition() {
        return addPosition;
    }

    public void setAddPosition(boolean addPosition) {
        this.addPosition = addPosition;
    }

    @Override
    public TextExtraStruct clone() {
        // Object.clone copies every field, addPosition included, and all of them are primitives or
        // immutable Strings, so the copy shares no mutable state with the original. Because the
        // class implements Cloneable, the exception cannot be thrown, and the AssertionError only
        // marks that path as unreachable.
        try {
            return (TextExtraStruct) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
