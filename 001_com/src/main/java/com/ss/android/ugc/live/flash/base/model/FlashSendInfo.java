/*
 * Gson model for the reply to a flash send. It holds the sent count, popup info and popup type,
 * the toast, an error reason, the remaining count, country and province ranks, and animation text.
 * Each field has a getter and a setter, and toString prints them all. The public and private
 * fields are filled the same way, because Gson binds them by their SerializedName keys.
 */
package com.ss.android.ugc.live.flash.base.model;

import com.google.gson.annotations.SerializedName;

public class FlashSendInfo {
    @SerializedName("flash_count")
    public int flashCount;

    @SerializedName("popup")
    public FlashPopupInfo popupInfo;

    @SerializedName("toast")
    public String toast;

    @SerializedName("popup_type")
    public long popupType;

    /**
     * Starts as a non-null String, so getErrReason has a value even when the err_reason key is
     * absent.
     */
    @SerializedName("err_reason")
    public String errReason = "";

    /**
     * Defaults to -1 and keeps it when left_flash_count is missing, so an absent count can be told
     * apart from zero. This field is an int here, while FlashReceiveResponse reads the same key
     * into a long.
     */
    @SerializedName("left_flash_count")
    private int flashLeft = -1;

    /**
     * The Java field names drop the _after suffix that the JSON keys carry; this one and
     * provinceRank both stay 0 when absent.
     */
    @SerializedName("country_rank_after")
    private long countryRank;

    @SerializedName("province_rank_after")
    private long provinceRank;

    @SerializedName("animation_text")
    private String animationText;

    public String getAnimationText() {
        return animationText;
    }

    public long getCountryRank() {
        return countryRank;
    }

    public String getErrReason() {
        return errReason;
    }

    public int getFlashCount() {
        return flashCount;
    }

    public int getFlashLeft() {
        return flashLeft;
    }

    public FlashPopupInfo getPopupInfo() {
        return popupInfo;
    }

    public long getPopupType() {
        return popupType;
    }

    public long getProvinceRank() {
        return provinceRank;
    }

    public String getToast() {
        return toast;
    }


    public void setAnimationText(String animationText) {
        this.animationText = animationText;
    }

    public void setCountryRank(long countryRank) {
        this.countryRank = countryRank;
    }

    public void setErrReason(String errReason) {
        this.errReason = errReason;
    }

    public void setFlashCount(int flashCount) {
        this.flashCount = flashCount;
    }

    public void setFlashLeft(int flashLeft) {
        this.flashLeft = flashLeft;
    }

    public void setPopupInfo(FlashPopupInfo popupInfo) {
        this.popupInfo = popupInfo;
    }

    public void setPopupType(long popupType) {
        this.popupType = popupType;
    }

    public void setProvinceRank(long provinceRank) {
        this.provinceRank = provinceRank;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    @Override
    public String toString() {
        // Prints popupInfo through its own toString and wraps the three text fields in single
        // quotes. An unset string prints as null.
        return "FlashSendInfo{" +
            "flashCount=" + flashCount +
            ", popupInfo=" + popupInfo +
            ", toast='" + toast + '\'' +
            ", popupType=" + popupType +
            ", errReason='" + errReason + '\'' +
            ", flashLeft=" + flashLeft +
            ", countryRank=" + countryRank +
            ", provinceRank=" + provinceRank +
            ", animationText='" + animationText + '\'' +
            '}';
    }
}
