/*
 * Gson model of a popup: title, description, button text and url, each read from the JSON key of
 * the same meaning.
 */
package com.ss.android.ugc.live.flash.base.model;

import com.google.gson.annotations.SerializedName;

public class FlashPopupInfo {
    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("button_text")
    public String buttonText;

    @SerializedName("url")
    public String url;
}
