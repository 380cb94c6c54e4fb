/*
 * Carries four tip texts for the bind prompts: video comment, feed, warn-again and logout. Gson
 * fills them from snake_case JSON keys via @SerializedName, and the class adds only getters and
 * setters.
 */
package com.ss.android.ugc.live.account.bind.config;

import com.google.gson.annotations.SerializedName;

public class BindTips {
    /**
     * Each field stays null until set or until its key is present in the parsed JSON; nothing here
     * supplies a default text.
     */
    @SerializedName("video_comment_tips")
    private String videoCommentTips;
    @SerializedName("feed_tips")
    private String feedTips;
    @SerializedName("warn_again_tips")
    private String warnAgainTips;
    @SerializedName("logout_tips")
    private String logoutTips;

    public String getFeedTips() {
        return feedTips;
    }

    public String getLogoutTips() {
        return logoutTips;
    }

    public String getVideoCommentTips() {
        return videoCommentTips;
    }

    public String getWarnAgainTips() {
        return warnAgainTips;
    }

    public void setFeedTips(String feedTips) {
        this.feedTips = feedTips;
    }

    public void setLogoutTips(String logoutTips) {
        this.logoutTips = logoutTips;
    }

    public void setVideoCommentTips(String videoCommentTips) {
        this.videoCommentTips = videoCommentTips;
    }

    public void setWarnAgainTips(String warnAgainTips) {
        this.warnAgainTips = warnAgainTips;
    }
}
