/*
 * Serializable model of a debate topic with a description, participant text, topic name and an id
 * kept both as a long and as a string. All five fields have matching keys for fastjson and Gson.
 * There is no equals or hashCode, so two instances are equal only when they are the same object.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DebateModel implements Serializable {
    private static final long serialVersionUID = -168602232859173228L;
    @JSONField(name = "discuss_desc")
    @SerializedName("discuss_desc")
    private String discussDesc;
    /**
     * The numeric id and the string id are set independently; no setter keeps one in step with the
     * other.
     */
    @JSONField(name = "id")
    @SerializedName("id")
    private long id;
    /**
     * A missing id_string leaves this null even when the numeric id is set.
     */
    @JSONField(name = "id_string")
    @SerializedName("id_string")
    private String idStr;
    @JSONField(name = "participant_desc")
    @SerializedName("participant_desc")
    private String participantDesc;
    @JSONField(name = "topic_name")
    @SerializedName("topic_name")
    private String topicName;

    public String getDiscussDesc() {
        return discussDesc;
    }

    public long getId() {
        return id;
    }

    public String getIdStr() {
        return idStr;
    }

    public String getParticipantDesc() {
        return participantDesc;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setDiscussDesc(String discussDesc) {
        this.discussDesc = discussDesc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public void setParticipantDesc(String participantDesc) {
        this.participantDesc = participantDesc;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
