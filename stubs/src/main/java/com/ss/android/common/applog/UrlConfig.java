// Stand-in for the app log library's report URL set (not served by any registry).
package com.ss.android.common.applog;

public class UrlConfig {
    private final String[] mSendUrls;
    private final String[] mConfigUrls;

    public UrlConfig(String[] sendUrls, String[] configUrls) {
        mSendUrls = sendUrls;
        mConfigUrls = configUrls;
    }

    public String[] getSendUrls() {
        return mSendUrls;
    }

    public String[] getConfigUrls() {
        return mConfigUrls;
    }
}
