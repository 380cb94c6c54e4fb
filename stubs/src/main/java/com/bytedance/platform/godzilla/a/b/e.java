// Stand-in for the Godzilla crash-guard SDK's crash portrait (not served by any registry); only holds the fields.
package com.bytedance.platform.godzilla.a.b;

import android.app.Application;

import com.bytedance.platform.godzilla.plugin.BasePlugin;

import java.util.List;

public class e extends BasePlugin {
    private final a_2 callbacks;
    private final Application application;

    public e(a_2 callbacks, Application application) {
        this.callbacks = callbacks;
        this.application = application;
    }

    /**
     * What the crash portrait plugin asks the app: its versions, the rules to catch, and a report
     * when a crash was caught.
     */
    public interface a_2 {
        String getAppVersion();

        int getUpdateVersion();

        List<b> getCrashPortrait();

        void onCrashCatchSucceed(b portrait);
    }

    /**
     * The features of a crash that a guard rule catches.
     */
    public static class b {
        public String processName;
        public String clazzName;
        public String methodName;
        public String threadName;
        public String appVersion;
        public int updateVersion;
        public String detailMessage;
        public String throwableClassName;
        public int osVersion;
    }
}
