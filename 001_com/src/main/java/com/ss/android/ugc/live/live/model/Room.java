/*
 * Both Gson and fastjson map each field to a json key of the same snake_case name, so renaming a
 * key means changing both annotations. The accessors fall back when data is missing. getMixId
 * falls back to the numeric id, and getStreamType prefers the audio flag and bounds the enum
 * index. The stream getters return null when no StreamUrl came. Identity is the id alone, so
 * equals and hashCode treat two copies of one room as the same item in sets and lists.
 */
package com.ss.android.ugc.live.live.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.depend.live.HSLiveMode;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.DislikeReason;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;

import java.util.List;

/**
 * A live room as a feed item: its anchor, state, cover and stream. status 2 is live, 4 is paused.
 * logPb and requestId are filled from the feed response that carried the room.
 */
public class Room implements Item {
    @SerializedName("id")
    @JSONField(name = "id")
    public long id;

    /**
     * May be absent from the json; getMixId then falls back to the id as text.
     */
    @SerializedName("mix_id")
    @JSONField(name = "mix_id")
    public String mixId;

    @SerializedName("owner")
    @JSONField(name = "owner")
    public User owner;

    /**
     * Private, and read only through getOwnerId when owner is null.
     */
    @SerializedName("owner_user_id")
    @JSONField(name = "owner_user_id")
    private long ownerUserId;

    @SerializedName("title")
    @JSONField(name = "title")
    public String title;

    @SerializedName("status")
    @JSONField(name = "status")
    public int status;

    @SerializedName("create_time")
    @JSONField(name = "create_time")
    public long createTime;

    @SerializedName("finish_time")
    @JSONField(name = "finish_time")
    public long finishTime;

    @SerializedName("user_count")
    @JSONField(name = "user_count")
    public int userCount;

    @SerializedName("cover")
    @JSONField(name = "cover")
    public ImageModel cover;

    @SerializedName("stream_id")
    @JSONField(name = "stream_id")
    public long streamId;

    @SerializedName("stream_url")
    @JSONField(name = "stream_url")
    public StreamUrl streamUrl;

    /** 0 video, 1 audio, 2 media, as {@link HSLiveMode}. */
    @SerializedName("stream_type")
    @JSONField(name = "stream_type")
    private int streamTypeValue;

    @SerializedName("live_type_audio")
    @JSONField(name = "live_type_audio")
    public boolean liveTypeAudio;

    @SerializedName("with_linkmic")
    @JSONField(name = "with_linkmic")
    public boolean withLinkmic;

    /** The json of {@link RoomLinkInfo}; empty when the room is in no mic link. */
    @SerializedName("linkmic_info")
    @JSONField(name = "linkmic_info")
    public String linkMicInfo;

    @SerializedName("mosaic_status")
    @JSONField(name = "mosaic_status")
    public int mosaicStatus;

    @SerializedName("distance")
    @JSONField(name = "distance")
    public String distance;

    @SerializedName("private_info")
    @JSONField(name = "private_info")
    public String privateInfo;

    @SerializedName("labels")
    @JSONField(name = "labels")
    public String labels;

    @SerializedName("source_type")
    @JSONField(name = "source_type")
    public String sourceType;

    @SerializedName("red_envelope_number")
    @JSONField(name = "red_envelope_number")
    public int redEnvelopeNumber;

    @SerializedName("top_users")
    @JSONField(name = "top_users")
    public List<User> topUsers;

    @SerializedName("hide_nickname")
    @JSONField(name = "hide_nickname")
    public boolean hideNickName;

    @SerializedName("hide_title")
    @JSONField(name = "hide_title")
    public boolean hideTitle;

    @SerializedName("hide_status_tag")
    @JSONField(name = "hide_status_tag")
    public boolean hideStatusTag;

    @SerializedName("hide_user_count")
    @JSONField(name = "hide_user_count")
    public boolean hideUserCount;

    @SerializedName("ad_pack_info")
    @JSONField(name = "ad_pack_info")
    public SSAd adPackInfo;

    @SerializedName("dislike_reason")
    @JSONField(name = "dislike_reason")
    public List<DislikeReason> dislikeReason;

    @SerializedName("log_pb")
    @JSONField(name = "log_pb")
    public String logPb;

    @SerializedName("request_id")
    @JSONField(name = "request_id")
    public String requestId;

    /**
     * transient keeps it out of Java serialization and, by Gson's default, out of Gson's mapping
     * too; it is filled through setNormalCoverScale after parsing.
     */
    public transient float normalCoverScale;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getMixId() {
        // A null or empty mixId gives the decimal id, e.g. id 123 with no mix id yields "123", so
        // the result is never null.
        return TextUtils.isEmpty(mixId) ? String.valueOf(id) : mixId;
    }

    @Override
    public float getNormalCoverScale() {
        return normalCoverScale;
    }

    @Override
    public void setNormalCoverScale(float scale) {
        this.normalCoverScale = scale;
    }

    @Override
    public ImageModel cover() {
        return cover;
    }

    /**
     * Returns the same field as cover().
     */
    public ImageModel getCover() {
        return cover;
    }

    @Override
    public String title() {
        return title;
    }

    /**
     * A room has no subtitle, so the Item contract gets null.
     */
    @Override
    public String subtitle() {
        return null;
    }

    /**
     * The owner as an IUser; null when the json had no owner.
     */
    @Override
    public IUser author() {
        return owner;
    }

    /**
     * Null for a room; its stream address comes from buildPullUrl.
     */
    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public List<DislikeReason> getDislikeReason() {
        return dislikeReason;
    }

    /** The anchor's id: the owner's, else the owner id the room carries. */
    public long getOwnerId() {
        // With owner null and ownerUserId 42 this returns 42; when an owner is present,
        // ownerUserId is ignored even if it differs.
        return owner != null ? owner.getId() : ownerUserId;
    }

    /** An audio room is AUDIO whatever its stream type says; an unknown type is VIDEO. */
    public HSLiveMode getStreamType() {
        if (liveTypeAudio) {
            return HSLiveMode.AUDIO;
        }
        // values() builds a fresh array on every call. The bounds check keeps a negative or
        // too-large stream_type from throwing, e.g. -1 or a value past the last mode gives VIDEO.
        HSLiveMode[] modes = HSLiveMode.values();
        return streamTypeValue >= 0 && streamTypeValue < modes.length ? modes[streamTypeValue] : HSLiveMode.VIDEO;
    }

    /** A live room that an ad promotes. */
    public boolean isPromotionLiveAd() {
        return adPackInfo != null;
    }

    public String buildPullUrl() {
        // Null when the response had no stream_url, and also when stream_url came without
        // rtmp_pull_url.
        return streamUrl != null ? streamUrl.rtmpPullUrl : null;
    }

    public boolean isPullUrlValid() {
        // Treats both a null and an empty url as invalid.
        return !TextUtils.isEmpty(buildPullUrl());
    }

    /**
     * Like buildPullUrl, this and the next two getters return null whenever streamUrl is missing,
     * so callers must check for null.
     */
    public StreamUrl.SrConfig getPullSrConfig() {
        return streamUrl != null ? streamUrl.srConfig : null;
    }

    public String getMultiStreamData() {
        return streamUrl != null ? streamUrl.multiStreamData : null;
    }

    public String getMultiStreamDefaultQualitySdkKey() {
        return streamUrl != null ? streamUrl.defaultQualitySdkKey : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, and a subclass of Room with the same id compares equal.
        return o instanceof Room && ((Room) o).id == id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the way Long.hashCode does, e.g. id 2^32+5 gives 1 from
        // the shift, 2^32+4 after the xor, and 4 as an int. This stays consistent with equals,
        // which also looks only at id.
        return (int) (id ^ (id >>> 32));
    }
}
