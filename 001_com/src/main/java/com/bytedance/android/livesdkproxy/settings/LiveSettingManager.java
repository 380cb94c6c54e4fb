/*
 * Fetches live settings from a remote endpoint and stores them in the feed settings. The region
 * flag picks the base URL. update() sends the request on the io scheduler. A zero status code
 * sends the JSON data to onSuccess, which stores it and then checks the turntable URL entry. Any
 * request error goes to onFail. onFail and a missing or empty URL both report the same monitor
 * status through reportSettingError.
 */
package com.bytedance.android.livesdkproxy.settings;

import android.text.TextUtils;

import com.bytedance.android.live.core.monitor.LiveSlardarMonitor;
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings;
import com.bytedance.android.livesdkapi.util.SdkInfo;
import com.google.gson.JsonObject;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ResourceUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LiveSettingManager implements SettingCallback {

    private LiveSettingApi api;

    /**
     * Static, so it is shared by all instances. update() clears it on every path, so at most one
     * call per process can be skipped.
     */
    private static boolean firstUpdate = true;

    @Override
    public void update() {

        // When combined settings are enabled, the first update() returns without a request; later
        // calls fetch normally.
        if (firstUpdate && GraphProvider.combinationGraph().netWorkService().isEnableSettingCombine()) {
            firstUpdate = false;
            return;
        }
        firstUpdate = false;
        // With a null api, update() does nothing and neither callback fires.
        if (api != null) {
            String baseUrl = AppConfig2.IS_VIGO ? "https://webcast.intl-app.example/webcast/setting/" : "https://webcast.cn-app.example/webcast/setting/";
            // Subscribing and observing both run on io, so onSuccess and onFail run off the main
            // thread.
            api.querySettings(baseUrl, SdkInfo.getSdkVersion()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe(response -> {
                        // A non-zero status code is dropped: neither onSuccess nor onFail is
                        // called.
                        if (response.statusCode == 0) {
                            onSuccess(response.data);
                        }
                    }, e -> {
                        onFail(e);
                    });
        }
    }

    @Override
    public void setLocalTest(boolean isLocalTest) {
        LiveFeedSettings.setLocalTest(isLocalTest);
    }

    public LiveSettingManager(LiveSettingApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(JsonObject data) {
        LiveFeedSettings.updateSettings(ResourceUtils.getContext(), data);
        // The data is stored before it is checked, so a failed check never blocks storage.
        checkTurnTableUrl(data);
    }

    /**
     * onFail also uses this status, so it counts request failures as well as empty URLs; the
     * status value is always 1.
     */
    private void reportSettingError(String err) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("error_msg", err);
        LiveSlardarMonitor.monitorStatus("ttlive_turn_table_url_empty_error", 1, extra);
    }

    @Override
    public void onFail(Throwable throwable) {
        ALogWrapper.e("livesetting", throwable);

        // The reported message is a fixed prefix followed by the throwable's toString.
        String err = "setting 请求失败，" + throwable.toString();
        reportSettingError(err);
    }

    /**
     * There are three outcomes. Null data or an absent key reports one message, a non-empty value
     * reports nothing, and an empty string reports another message.
     */
    private void checkTurnTableUrl(JsonObject data) {
        try {
            if (data == null || data.get("live_turntable_url") == null) {
                String err = "setting 下发异常";
                reportSettingError(err);

                return;
            }

            // Gson's getAsString throws for a JSON null, object or array value. The catch below
            // then only logs it and reports nothing.
            if (!TextUtils.isEmpty(data.get("live_turntable_url").getAsString())) {
                return;
            }

            String err = "setting 下发的url为空";
            reportSettingError(err);
        } catch (Exception e) {
            ALogWrapper.e("livesetting", e);
        }
    }
}
