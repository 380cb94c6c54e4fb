// Stand-in for the common library's server-domain config holder; no remote config is fetched (not served by any registry).
package com.ss.android.common.config;

import android.content.Context;

public class ConfigRefresher {
    private static volatile ConfigRefresher sInstance;
    private static volatile String[] sConfigServers;
    private static volatile String sDomainConfigUrl;

    private volatile boolean mUseHttps;
    private volatile boolean mUseLinkSelector;
    private volatile boolean mDebug;
    private volatile boolean mEnableLocation;
    private volatile boolean mFirstActivityCreated;

    private ConfigRefresher() {
    }

    public static ConfigRefresher getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ConfigRefresher.class) {
                if (sInstance == null) {
                    sInstance = new ConfigRefresher();
                }
            }
        }
        return sInstance;
    }

    public static void setConfigServers(String[] servers) {
        sConfigServers = servers;
    }

    public static void setDomainConfigUrl(String url) {
        sDomainConfigUrl = url;
    }

    public static void onActivityResume(Context context) {
        getInstance(context).tryRefreshConfig();
    }

    public void setUseHttps(boolean useHttps) {
        mUseHttps = useHttps;
    }

    public void setUseLinkSelector(boolean useLinkSelector) {
        mUseLinkSelector = useLinkSelector;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void setEnableLocation(boolean enableLocation) {
        mEnableLocation = enableLocation;
    }

    public void setFirstActivityCreate() {
        mFirstActivityCreated = true;
    }

    public void tryRefreshConfig() {
        tryRefreshConfig(false);
    }

    public void tryRefreshConfig(boolean fromActivity) {
    }

    public String filterUrlOnUIThread(String url) {
        if (url == null || !mUseHttps || !url.startsWith("http://")) {
            return url;
        }
        return "https://" + url.substring("http://".length());
    }
}
