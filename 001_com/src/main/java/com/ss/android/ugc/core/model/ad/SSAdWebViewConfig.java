/*
 * Read-only Gson mapping of web view settings: allowed schemas, a jump threshold in milliseconds,
 * and a first-jump strategy code with two host lists. It also holds a media autoplay switch with
 * black and white host lists. Lists are returned as stored and stay null when their key is
 * missing, so callers check before iterating.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SSAdWebViewConfig {
    @SerializedName("allow_schema_list")
    private List<String> allowSchemaList;

    /**
     * The key names the unit as milliseconds; a missing key gives 0.
     */
    @SerializedName("jump_threshold_ms")
    private long jumpThresholdMs;

    /**
     * An int code whose values are not interpreted here.
     */
    @SerializedName("first_jump_strategy")
    private int firstJumpStrategy;

    @SerializedName("first_jump_white_host")
    private List<String> firstJumpWhiteHost;

    @SerializedName("splash_first_jump_white_host")
    private List<String> splashFirstJumpWhiteHost;

    @SerializedName("enable_web_media_auto_play")
    private boolean enableWebMediaAutoPlay;

    @SerializedName("web_media_auto_play_black_host")
    private List<String> webMediaAutoPlayBlackHost;

    @SerializedName("web_media_auto_play_white_host")
    private List<String> webMediaAutoPlayWhiteHost;

    public List<String> getAllowSchemaList() {
        return allowSchemaList;
    }

    public long getJumpThresholdMs() {
        return jumpThresholdMs;
    }

    public int getFirstJumpStrategy() {
        return firstJumpStrategy;
    }

    public List<String> getFirstJumpWhiteHost() {
        return firstJumpWhiteHost;
    }

    public List<String> getSplashFirstJumpWhiteHost() {
        return splashFirstJumpWhiteHost;
    }

    public boolean isEnableWebMediaAutoPlay() {
        return enableWebMediaAutoPlay;
    }

    public List<String> getWebMediaAutoPlayBlackHost() {
        return webMediaAutoPlayBlackHost;
    }

    public List<String> getWebMediaAutoPlayWhiteHost() {
        return webMediaAutoPlayWhiteHost;
    }
}
