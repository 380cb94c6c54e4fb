/*
 * Holds the texts and switches for the video share and download options, which Gson fills from the
 * key on each field. When their keys are missing, the four strings are null and the two booleans
 * are false, so an old or partial payload makes the isShow getters return false rather than fail.
 * Every field has a getter, but gossipBtnText has no setter, so within this class only parsing
 * sets it.
 */
package com.ss.android.ugc.live.manager.config;

import com.google.gson.annotations.SerializedName;

public class VideoShareConfig {
    @SerializedName("disable_others_download_video_btn_text")
    private String disableOthersDownloadVideoBtnText;
    @SerializedName("disable_others_share_video_btn_text")
    private String disableOthersShareVideoBtnText;
    @SerializedName("disable_others_share_video_popup_text")
    private String disableOthersShareVideoPopupText;
    @SerializedName("gossip_btn_text")
    private String gossipBtnText;
    /**
     * These are two independent flags read from different keys; setting one leaves the other
     * unchanged, and each is false when its key is absent.
     */
    @SerializedName("show_disable_others_download_video_btn")
    private boolean showDisableOthersDownloadVideoBtn;
    @SerializedName("show_disable_others_download_when_sharing_video_btn")
    private boolean showDisableOthersDownloadWhenSharingVideoBtn;

    public String getDisableOthersDownloadVideoBtnText() {
        return this.disableOthersDownloadVideoBtnText;
    }

    public String getDisableOthersShareVideoBtnText() {
        return this.disableOthersShareVideoBtnText;
    }

    public String getDisableOthersShareVideoPopupText() {
        return this.disableOthersShareVideoPopupText;
    }

    public String getGossipBtnText() {
        return this.gossipBtnText;
    }

    public boolean isShowDisableOthersDownloadVideoBtn() {
        return this.showDisableOthersDownloadVideoBtn;
    }

    public boolean isShowDisableOthersDownloadWhenSharingVideoBtn() {
        return this.showDisableOthersDownloadWhenSharingVideoBtn;
    }

    public void setDisableOthersDownloadVideoBtnText(String str) {
        this.disableOthersDownloadVideoBtnText = str;
    }

    public void setDisableOthersShareVideoBtnText(String str) {
        this.disableOthersShareVideoBtnText = str;
    }

    public void setDisableOthersShareVideoPopupText(String str) {
        this.disableOthersShareVideoPopupText = str;
    }

    public void setShowDisableOthersDownloadVideoBtn(boolean z) {
        this.showDisableOthersDownloadVideoBtn = z;
    }

    public void setShowDisableOthersDownloadWhenSharingVideoBtn(boolean z) {
        this.showDisableOthersDownloadWhenSharingVideoBtn = z;
    }
}
