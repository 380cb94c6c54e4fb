// Stand-in for TTNet's server-driven config; it holds no server config (not served by any registry).
package com.bytedance.ttnet.config;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class AppConfig {
    private static volatile AppConfig instance;
    private volatile boolean forceUseCronet;

    private AppConfig() {
    }

    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public void setForceUseCronet(boolean forceUseCronet) {
        this.forceUseCronet = forceUseCronet;
    }

    public List<String> getShareCookieHostList(String domain) {
        return Collections.emptyList();
    }
}
