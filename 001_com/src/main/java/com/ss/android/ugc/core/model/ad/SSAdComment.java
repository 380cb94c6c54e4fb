/*
 * Read-only Gson mapping of text, button text, a web url and an open url. Both urls are stored as
 * separate strings, and nothing here chooses between them.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;

public class SSAdComment {
    @SerializedName("text")
    private String text;

    @SerializedName("button_text")
    private String buttonText;

    @SerializedName("web_url")
    private String webUrl;

    @SerializedName("open_url")
    private String openUrl;

    public String getText() {
        return text;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getOpenUrl() {
        return openUrl;
    }
}
