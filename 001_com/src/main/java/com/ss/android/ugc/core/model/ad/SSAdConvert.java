/*
 * Read-only Gson mapping of a button text and four link targets: a web url with its page title, an
 * open url and an mp url. Each is a raw string, null when its key is missing, with no check here.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;

public class SSAdConvert {
    @SerializedName("button_text")
    private String buttonText;

    @SerializedName("web_url")
    private String webUrl;

    @SerializedName("web_title")
    private String webTitle;

    @SerializedName("open_url")
    private String openUrl;

    @SerializedName("mp_url")
    private String mpUrl;

    public String getButtonText() {
        return buttonText;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getMpUrl() {
        return mpUrl;
    }
}
