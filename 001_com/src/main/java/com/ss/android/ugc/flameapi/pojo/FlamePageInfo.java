/*
 * Gson model for a flame page response: each field maps to a JSON key through @SerializedName, and
 * the class only holds the values behind getters and setters. The four text fields with
 * initializers default to empty strings when their key is missing, because Gson builds the object
 * through the implicit no-argument constructor, which runs field initializers. flameCount defaults
 * to 0.
 */
package com.ss.android.ugc.flameapi.pojo;

import com.google.gson.annotations.SerializedName;

public class FlamePageInfo {

    @SerializedName("flame_count")
    private long flameCount;

    @SerializedName("page_button_text")
    private String sendTipBtnText = "";

    @SerializedName("question_url")
    private String questionUrl = "";

    @SerializedName("page_description")
    private String flameDes = "";

    @SerializedName("page_title")
    private String flameTitle = "";

    /**
     * Unlike the text fields above, this field and totalTabDes have no initializer, so their
     * getters return null when the key is missing.
     */
    @SerializedName("total_tab_page_title")
    private String totalTabTitle;

    @SerializedName("total_tab_page_des")
    private String totalTabDes;

    public long getFlameCount() {
        return flameCount;
    }

    public String getFlameDes() {
        return flameDes;
    }

    public String getFlameTitle() {
        return flameTitle;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public String getSendTipBtnText() {
        return sendTipBtnText;
    }

    public String getTotalTabDes() {
        return totalTabDes;
    }

    public String getTotalTabTitle() {
        return totalTabTitle;
    }

    public void setFlameCount(long flameCount) {
        this.flameCount = flameCount;
    }

    public void setFlameDes(String flameDes) {
        this.flameDes = flameDes;
    }

    public void setFlameTitle(String flameTitle) {
        this.flameTitle = flameTitle;
    }

    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }

    public void setSendTipBtnText(String sendTipBtnText) {
        this.sendTipBtnText = sendTipBtnText;
    }

    public void setTotalTabDes(String totalTabDes) {
        this.totalTabDes = totalTabDes;
    }

    public void setTotalTabTitle(String totalTabTitle) {
        this.totalTabTitle = totalTabTitle;
    }
}
