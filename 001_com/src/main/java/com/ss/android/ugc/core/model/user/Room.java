/*
 * A live room as parsed by Gson and fastjson: id, title, cover, owner and owner id, a distance
 * string, and stream id and type. isLiveTypeAudio reads streamType against LiveType. equals and
 * hashCode rest on id alone, so two rooms with the same id count as equal in sets and maps
 * whatever their other fields hold.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class Room {
    @SerializedName("id")
    @JSONField(name = "id")
    private long id;

    @SerializedName("title")
    @JSONField(name = "title")
    private String title;

    @SerializedName("cover")
    @JSONField(name = "cover")
    private ImageModel cover;

    /**
     * The owner and ownerUserId are separate fields; nothing here keeps ownerUserId equal to the
     * owner's id.
     */
    @SerializedName("owner")
    @JSONField(name = "owner")
    private User owner;

    @SerializedName("owner_user_id")
    @JSONField(name = "owner_user_id")
    private long ownerUserId;

    @SerializedName("distance")
    @JSONField(name = "distance")
    private String distance;

    @SerializedName("stream_id")
    @JSONField(name = "stream_id")
    private long streamId;

    @SerializedName("stream_type")
    @JSONField(name = "stream_type")
    private int streamType;

    public long getId() {
        return id;
    }

    /**
     * Since equals and hashCode use id, changing it while the room sits in a hash-based set or map
     * makes later lookups miss it.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageModel getCover() {
        return cover;
    }

    public void setCover(ImageModel cover) {
        this.cover = cover;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public long getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(long ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public long getStreamId() {
        return streamId;
    }

    public void setStreamId(long streamId) {
        this.streamId = streamId;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    /**
     * True only when streamType equals AUDIO_LIVE's ordinal, which is 1. Values 0, 2 or 3 give
     * false, so the int codes must follow LiveType's declaration order.
     */
    public boolean isLiveTypeAudio() {
        return streamType == LiveType.AUDIO_LIVE.ordinal();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null and accepts subclasses. Only the ids decide: two rooms with
        // id 42 but different titles are equal.
        return o instanceof Room && ((Room) o).id == id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves, in the same way as
        // Long.hashCode, which keeps it consistent with equals. For example, an id with 1 in both
        // halves hashes to 0.
        return (int) (id ^ (id >>> 32));
    }
}
