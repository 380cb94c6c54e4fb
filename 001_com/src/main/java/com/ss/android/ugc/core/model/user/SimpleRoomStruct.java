/*
 * Holds a compact room record that Gson or fastjson fills from snake_case JSON keys. Each field
 * carries both libraries' name annotations, so either parser maps the same keys. The outer class
 * holds ids, a distance text, a cover image and a type code, and nests StreamUrl for the pull
 * address. Plain getters and setters expose every field with no checks.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class SimpleRoomStruct {
    @SerializedName("id")
    @JSONField(name = "id")
    private long id;

    /**
     * An absent key leaves long and int fields at 0 and object fields null, so an owner id of 0
     * cannot be told apart from a missing one.
     */
    @SerializedName("owner_user_id")
    @JSONField(name = "owner_user_id")
    private long ownerUserId;

    /**
     * Kept as a String, so the value stays exactly as sent, with no parsing or unit conversion in
     * this class.
     */
    @SerializedName("distance")
    @JSONField(name = "distance")
    private String distance;

    @SerializedName("live_cover")
    @JSONField(name = "live_cover")
    private ImageModel liveCover;

    @SerializedName("stream_id")
    @JSONField(name = "stream_id")
    private long streamId;

    @SerializedName("live_type")
    @JSONField(name = "live_type")
    private int liveType;

    /**
     * Null when the stream_url object is absent, so callers must check it before calling
     * getRtmpPullUrl.
     */
    @SerializedName("stream_url")
    @JSONField(name = "stream_url")
    private StreamUrl streamUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public ImageModel getLiveCover() {
        return liveCover;
    }

    public void setLiveCover(ImageModel liveCover) {
        this.liveCover = liveCover;
    }

    public long getStreamId() {
        return streamId;
    }

    public void setStreamId(long streamId) {
        this.streamId = streamId;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public StreamUrl getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(StreamUrl streamUrl) {
        this.streamUrl = streamUrl;
    }

    /**
     * Maps the nested stream_url object and reads only its rtmp_pull_url key; any other keys in
     * that object are skipped by the parser.
     */
    public static class StreamUrl {
        @SerializedName("rtmp_pull_url")
        @JSONField(name = "rtmp_pull_url")
        private String rtmpPullUrl;

        public String getRtmpPullUrl() {
            return rtmpPullUrl;
        }

        public void setRtmpPullUrl(String rtmpPullUrl) {
            this.rtmpPullUrl = rtmpPullUrl;
        }
    }
}
