/*
 * Gson model for one survey choice. It maps JSON "text" to content and JSON "id" to number, which
 * is a String despite its name.
 */
package com.ss.android.ugc.live.main.survey.model.data;

import com.google.gson.annotations.SerializedName;

public class SurveyOption {
    @SerializedName("text")
    private String content;
    @SerializedName("id")
    private String number;

    public String getContent() {
        return content;
    }

    public String getNumber() {
        return number;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
