/*
 * Gathers a user's flash state: a rank and counts, an icon, links, a send switch, a token, share
 * text, and province and country rank details. Every field carries the same key for Gson and
 * fastjson, so either parser fills it alike, and the class only stores and returns values. The
 * province and country ranks share the FlashProvinceRankInfo type and differ only in the key they
 * come from.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.flash.FlashProvinceRankInfo;

public class FlashInfo {
    @SerializedName("url")
    @JSONField(name = "url")
    private String url;

    /**
     * The rank and both counts are longs that default to 0 when absent, so 0 cannot be told apart
     * from a missing value.
     */
    @SerializedName("rank")
    @JSONField(name = "rank")
    private long rank;

    @SerializedName("icon")
    @JSONField(name = "icon")
    private ImageModel icon;

    @SerializedName("flash_count")
    @JSONField(name = "flash_count")
    private long flashCount;

    /**
     * Stored on its own and not derived from flashCount; the two change only through parsing or
     * their own setters.
     */
    @SerializedName("left_flash_count")
    @JSONField(name = "left_flash_count")
    private long leftFlashCount;

    @SerializedName("profile_url")
    @JSONField(name = "profile_url")
    private String profileUrl;

    /**
     * False when the key is absent, so sending stays off unless the payload sends true.
     */
    @SerializedName("enable_send_flash")
    @JSONField(name = "enable_send_flash")
    private boolean enableSendFlash;

    /**
     * A string held as given; this class neither checks nor changes it.
     */
    @SerializedName("token")
    @JSONField(name = "token")
    private String token;

    /**
     * A link kept apart from url and profileUrl; none of the three is built from another.
     */
    @SerializedName("flash_onelink_url")
    @JSONField(name = "flash_onelink_url")
    private String flashOnelinkUrl;

    @SerializedName("share_flash_des")
    @JSONField(name = "share_flash_des")
    private String shareFlashDes;

    /**
     * Both rank infos use one type, so which one a caller gets depends only on the getter used:
     * getProvinceRankInfo or getCountryRankInfo.
     */
    @SerializedName("province_rank_info")
    @JSONField(name = "province_rank_info")
    private FlashProvinceRankInfo provinceRankInfo;

    @SerializedName("country_rank_info")
    @JSONField(name = "country_rank_info")
    private FlashProvinceRankInfo countryRankInfo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getRank() {
        return rank;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public ImageModel getIcon() {
        return icon;
    }

    public void setIcon(ImageModel icon) {
        this.icon = icon;
    }

    public long getFlashCount() {
        return flashCount;
    }

    public void setFlashCount(long flashCount) {
        this.flashCount = flashCount;
    }

    public long getLeftFlashCount() {
        return leftFlashCount;
    }

    public void setLeftFlashCount(long leftFlashCount) {
        this.leftFlashCount = leftFlashCount;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public boolean isEnableSendFlash() {
        return enableSendFlash;
    }

    public void setEnableSendFlash(boolean enableSendFlash) {
        this.enableSendFlash = enableSendFlash;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFlashOnelinkUrl() {
        return flashOnelinkUrl;
    }

    public void setFlashOnelinkUrl(String flashOnelinkUrl) {
        this.flashOnelinkUrl = flashOnelinkUrl;
    }

    public String getShareFlashDes() {
        return shareFlashDes;
    }

    public void setShareFlashDes(String shareFlashDes) {
        this.shareFlashDes = shareFlashDes;
    }

    public FlashProvinceRankInfo getProvinceRankInfo() {
        return provinceRankInfo;
    }

    public void setProvinceRankInfo(FlashProvinceRankInfo provinceRankInfo) {
        this.provinceRankInfo = provinceRankInfo;
    }

    public FlashProvinceRankInfo getCountryRankInfo() {
        return countryRankInfo;
    }

    public void setCountryRankInfo(FlashProvinceRankInfo countryRankInfo) {
        this.countryRankInfo = countryRankInfo;
    }

}
