// Stand-in for the common library's app information interface (not served by any registry).
package com.ss.android.common;

public interface AppContext extends AppCommonContext {
    String getAbClient();

    String getAbFeature();

    String getAbGroup();

    String getAbVersion();

    long getAbFlag();

    String getAppName();

    String getDeviceId();

    String getFeedbackAppKey();

    String getManifestVersion();

    int getManifestVersionCode();

    String getStringAppName();

    String getTweakedChannel();

    int getUpdateVersionCode();
}
