// Stand-in for the ad download SDK's deep-link model (open url, web url, web title).
package com.ss.android.download.api.model;

public class b {
    private String openUrl;
    private String webUrl;
    private String webTitle;

    public b() {
    }

    public b(String openUrl, String webUrl, String webTitle) {
        this.openUrl = openUrl;
        this.webUrl = webUrl;
        this.webTitle = webTitle;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getWebTitle() {
        return webTitle;
    }
}
