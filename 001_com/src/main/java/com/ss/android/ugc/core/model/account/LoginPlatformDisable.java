/*
 * Eight private strings, one per JSON key (mobile, qq, weixin, weibo, toutiao, facebook, google,
 * twitter), with getters only, so other code cannot change them after parsing. A key missing from
 * the JSON leaves its getter returning null, not an empty string.
 */
package com.ss.android.ugc.core.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * Per sign-in platform, the message to show when that platform is switched off; empty when it is on.
 */
public class LoginPlatformDisable {
    @SerializedName("mobile")
    private String mobileDisable;

    @SerializedName("qq")
    private String qqDisable;

    @SerializedName("weixin")
    private String weixinDisable;

    @SerializedName("weibo")
    private String weiboDisable;

    /**
     * Mapped from the toutiao key; the Java name is shortened to tt.
     */
    @SerializedName("toutiao")
    private String ttDisable;

    @SerializedName("facebook")
    private String facebookDisable;

    @SerializedName("google")
    private String googleDisable;

    @SerializedName("twitter")
    private String twitterDisable;

    public String getMobileDisable() {
        return mobileDisable;
    }

    public String getQqDisable() {
        return qqDisable;
    }

    public String getWeixinDisable() {
        return weixinDisable;
    }

    public String getWeiboDisable() {
        return weiboDisable;
    }

    public String getTtDisable() {
        return ttDisable;
    }

    public String getFacebookDisable() {
        return facebookDisable;
    }

    public String getGoogleDisable() {
        return googleDisable;
    }

    public String getTwitterDisable() {
        return twitterDisable;
    }
}
