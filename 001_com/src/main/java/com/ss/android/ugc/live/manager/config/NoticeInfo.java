/*
 * Carries one notice entry that Gson reads from JSON: display texts, a schema to open, extra log
 * data and a red dot flag, with valid() deciding whether the entry is usable.
 */
package com.ss.android.ugc.live.manager.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class NoticeInfo {
    @SerializedName("description")
    private String description;
    @SerializedName("log_extra")
    private String logExtra;
    /**
     * This is a primitive, so an entry without red_dot reads as false.
     */
    @SerializedName("red_dot")
    private boolean redDot;
    @SerializedName("schema")
    private String schema;
    @SerializedName("title")
    private String title;
    @SerializedName("web_title")
    private String webTitle;

    public String getDescription() {
        return this.description;
    }

    public String getLogExtra() {
        return this.logExtra;
    }

    public String getSchema() {
        return this.schema;
    }

    public String getTitle() {
        return this.title;
    }

    public String getWebTitle() {
        return this.webTitle;
    }

    public boolean isRedDot() {
        return this.redDot;
    }

    /**
     * True only when both title and schema are non-empty; TextUtils.isEmpty treats null and ""
     * alike, so title "News" with schema null gives false. Description and webTitle play no part
     * in the check.
     */
    public boolean valid() {
        return (TextUtils.isEmpty(this.title) || TextUtils.isEmpty(this.schema)) ? false : true;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setLogExtra(String str) {
        this.logExtra = str;
    }

    public void setRedDot(boolean z) {
        this.redDot = z;
    }

    public void setSchema(String str) {
        this.schema = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setWebTitle(String str) {
        this.webTitle = str;
    }
}
