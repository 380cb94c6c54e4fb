/*
 * Contract for a settings loader with two parallel sources, the main settings and the TT settings,
 * each with a start call, a forced refresh, a success stream and a success-or-failure stream.
 */
package com.ss.android.ugc.core.setting;

import android.util.Pair;

import io.reactivex.Observable;

import org.json.JSONObject;

public interface ISettingService {
    void start();

    Observable<JSONObject> settingsLoadedEvent();

    Observable<Object> settingsLoadedOrFailedEvent();

    void onTTSettingSuccess(JSONObject settingObject);

    void onTTSettingError(Throwable e);

    void startTT();

    void forceUpdateTTSetting();

    Observable<JSONObject> ttSettingsLoadedEvent();

    Observable<Object> ttsettingsLoadedOrFailedEvent();

    Pair<Integer, Integer> getTTSettingParams();

    Observable<Object> forceUpdateSetting();

    int getSettingsVersion();

    long getSettingsUpdateTime();
}
