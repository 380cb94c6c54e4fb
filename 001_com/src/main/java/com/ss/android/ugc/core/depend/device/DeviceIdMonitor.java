package com.ss.android.ugc.core.depend.device;

import android.util.Pair;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * Watches the device and install ids that the app log assigns and reports changes.
 */
public interface DeviceIdMonitor extends AppLog.ConfigUpdateListener {
    Observable<Object> configUpdate();

    void ensureInited();

    boolean isDidUpdated();

    Flowable<Pair<String, String>> deviceIdChanged();

    Flowable<String> deviceId();

    Flowable<String> installedId();

    void handleConfigUpdate(JSONObject message);
}
