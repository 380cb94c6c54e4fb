// Stand-in for the ad download SDK's download model (what to fetch and how to present it).
package com.ss.android.download.api.download;

import com.ss.android.download.api.model.b;

import org.json.JSONObject;

import java.util.List;

public interface DownloadModel {
    long getId();

    String getDownloadUrl();

    String getPackageName();

    String getName();

    String getAppIcon();

    b getDeepLink();

    int getModelType();

    String getVersionName();

    boolean isAd();

    String getLogExtra();

    List<String> getClickTrackUrl();

    JSONObject getExtra();

    boolean isNeedWifi();
}
