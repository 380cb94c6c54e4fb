/*
 * Holds a configuration block that Gson parses, where each @SerializedName key fills the field
 * below it and the getters and setters pass the values through unchanged. The fields fall into two
 * groups. All fields except the five local dialog ones stay null, or 0 for the interval, when
 * their key is absent. The five local dialog fields start from a built-in URL and string resources
 * and keep those values unless the JSON supplies the key. Setters in the local group return this,
 * so they can be chained; the other setters return nothing.
 */
package com.ss.android.ugc.live.manager.config;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class ManagerConfig {
    @SerializedName("url")
    private String url;
    @SerializedName("dialog_url")
    private String dialogUrl;
    @SerializedName("setting_url")
    private String settingUrl;

    /**
     * The JSON key note fills hintText and the key button fills buttonText, so searching the
     * payload for the field names will not find them.
     */
    @SerializedName("note")
    private String hintText;
    @SerializedName("button")
    private String buttonText;

    @SerializedName("top_toast_text")
    private String topToastText;
    @SerializedName("mid_toast_text")
    private String midToastText;
    /**
     * This is a primitive int, so a missing key leaves it at 0, and callers cannot tell an absent
     * key from an explicit 0.
     */
    @SerializedName("top_toast_interval")
    private int topToastInterval;

    @SerializedName("live_top_text")
    private String liveTopText;
    @SerializedName("live_button_text")
    private String liveButtonText;

    /**
     * Gson builds this class through its no-argument constructor, so the initializers in this
     * group run first and act as defaults. The resource lookups therefore happen each time an
     * instance is created, parsed or not.
     */
    @SerializedName("local_dialog_confirm_url")
    private String localUrl = "sslocal://webview?url=https%3a%2f%2fwww.app.example%2factivity%2fcarrier_flow%2fredirect%2f%3fapp_name%3dlive_stream%26enter_type%3d2%26carrier%3d__operator__";
    @SerializedName("local_dialog_title")
    private String localTitle = ResourceUtils.getString(R.string.cgz);
    @SerializedName("local_dialog_content")
    private String localMessage = ResourceUtils.getString(R.string.cgx);
    @SerializedName("local_dialog_confirm_btn")
    private String localOK = ResourceUtils.getString(R.string.cgy);
    @SerializedName("local_dialog_cancel_btn")
    private String localCancel = ResourceUtils.getString(R.string.cgw);

    public String getButtonText() {
        return this.buttonText;
    }

    public String getDialogUrl() {
        return this.dialogUrl;
    }

    public String getHintText() {
        return this.hintText;
    }

    public String getLiveButtonText() {
        return this.liveButtonText;
    }

    public String getLiveTopText() {
        return this.liveTopText;
    }

    public String getLocalCancel() {
        return this.localCancel;
    }

    public String getLocalMessage() {
        return this.localMessage;
    }

    public String getLocalOK() {
        return this.localOK;
    }

    public String getLocalTitle() {
        return this.localTitle;
    }

    public String getLocalUrl() {
        return this.localUrl;
    }

    public String getMidToastText() {
        return this.midToastText;
    }

    public String getSettingUrl() {
        return this.settingUrl;
    }

    public int getTopToastInterval() {
        return this.topToastInterval;
    }

    public String getTopToastText() {
        return this.topToastText;
    }

    public String getUrl() {
        return this.url;
    }

    public void setButtonText(String str) {
        this.buttonText = str;
    }

    public void setDialogUrl(String str) {
        this.dialogUrl = str;
    }

    public void setHintText(String str) {
        this.hintText = str;
    }

    public void setLiveButtonText(String str) {
        this.liveButtonText = str;
    }

    public void setLiveTopText(String str) {
        this.liveTopText = str;
    }

    /**
     * Returns this so the local dialog texts can be set in one chain, e.g.
     * setLocalTitle(a).setLocalMessage(b).setLocalOK(c).
     */
    public ManagerConfig setLocalCancel(String str) {
        this.localCancel = str;
        return this;
    }

    public ManagerConfig setLocalMessage(String str) {
        this.localMessage = str;
        return this;
    }

    public ManagerConfig setLocalOK(String str) {
        this.localOK = str;
        return this;
    }

    public ManagerConfig setLocalTitle(String str) {
        this.localTitle = str;
        return this;
    }

    public ManagerConfig setLocalUrl(String str) {
        this.localUrl = str;
        return this;
    }

    public void setMidToastText(String str) {
        this.midToastText = str;
    }

    public void setSettingUrl(String str) {
        this.settingUrl = str;
    }

    public void setTopToastInterval(int i) {
        this.topToastInterval = i;
    }

    public void setTopToastText(String str) {
        this.topToastText = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }
}
