/*
 * Gson-mapped text for a popup: a title, a receive-count title, body content, a button title and
 * the button's schema URL. All are strings and stay null when their keys are absent.
 */
package com.ss.android.ugc.core.model.flash;

import com.google.gson.annotations.SerializedName;

public class FlashReceivePopup {
    @SerializedName("title")
    private String title;

    /**
     * The key rece_count_title is stored under the same shortened name.
     */
    @SerializedName("rece_count_title")
    private String receCountTitle;

    @SerializedName("content")
    private String content;

    @SerializedName("btn_title")
    private String btnTitle;

    /**
     * The key btn_schema_url fills btnSchmeUrl. The getter and setter keep that spelling, so
     * callers use getBtnSchmeUrl.
     */
    @SerializedName("btn_schema_url")
    private String btnSchmeUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReceCountTitle() {
        return receCountTitle;
    }

    public void setReceCountTitle(String receCountTitle) {
        this.receCountTitle = receCountTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public String getBtnSchmeUrl() {
        return btnSchmeUrl;
    }

    public void setBtnSchmeUrl(String btnSchmeUrl) {
        this.btnSchmeUrl = btnSchmeUrl;
    }

}
