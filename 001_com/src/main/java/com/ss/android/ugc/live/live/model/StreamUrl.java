package com.ss.android.ugc.live.live.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * Where a live room's stream is pulled from: the single pull url, and the data of a stream that
 * comes in several qualities.
 */
public class StreamUrl {
    @SerializedName("rtmp_pull_url")
    @JSONField(name = "rtmp_pull_url")
    public String rtmpPullUrl;

    /** The json of the qualities of a multi-quality stream; empty for a single-quality stream. */
    @SerializedName("stream_data")
    @JSONField(name = "stream_data")
    public String multiStreamData;

    @SerializedName("default_quality_sdk_key")
    @JSONField(name = "default_quality_sdk_key")
    public String defaultQualitySdkKey;

    @SerializedName("sr_config")
    @JSONField(name = "sr_config")
    public SrConfig srConfig;

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    /** Super-resolution that the player may apply to the stream. */
    public static class SrConfig {
        @SerializedName("enabled")
        @JSONField(name = "enabled")
        public boolean enabled;

        @SerializedName("anti_alias")
        @JSONField(name = "anti_alias")
        public boolean antiAlias;

        @SerializedName("strength")
        @JSONField(name = "strength")
        public int strength;
    }
}
