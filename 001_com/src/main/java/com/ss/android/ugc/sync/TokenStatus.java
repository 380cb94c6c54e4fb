/*
 * Per-platform status codes from the token_status response; isPlatformReady treats 0 and 1 as
 * ready and 2 as conditional.
 */
package com.ss.android.ugc.sync;

import com.google.gson.annotations.SerializedName;

/**
 * 各个分享平台的 token 状态
 */
class TokenStatus {
    @SerializedName("youtube_token")
    public int youtubeToken;
    @SerializedName("facebook_share_token")
    public int facebookWToken;
    @SerializedName("twitter_share_token")
    public int twitterToken;
}
