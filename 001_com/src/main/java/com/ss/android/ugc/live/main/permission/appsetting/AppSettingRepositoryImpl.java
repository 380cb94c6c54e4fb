/*
 * Collects app-setting key/value pairs in one JSON object and uploads its string form through
 * AppSettingApi.sendAppSetting, on the io scheduler with results observed on the main thread.
 * setValue calls accumulate entries, and updateAppSetting sends the whole object each time. The
 * updating flag and retryCount decide whether a send starts at all.
 */
package com.ss.android.ugc.live.main.permission.appsetting;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class AppSettingRepositoryImpl implements AppSettingRepository {
    private AppSettingApi api;
    /**
     * Attempt budget for the object's whole lifetime, not per call: the first send lowers it to 1,
     * a failed retry lowers it to 0, and then no further sends happen.
     */
    private int retryCount = 2;
    private boolean updating;
    private JSONObject settings = new JSONObject();

    public AppSettingRepositoryImpl(AppSettingApi api) {
        this.api = api;
    }

    @Override
    public void setValue(String key, int value) {
        // A failing put is swallowed, so the key is simply absent from the next upload.
        try {
            settings.put(key, value);
        } catch (Exception e) {
        }
    }

    @Override
    public void setValue(String key, boolean value) {
        try {
            settings.put(key, value);
        } catch (Exception e) {
        }
    }

    @Override
    public void updateAppSetting() {
        // At most two attempts; a failed attempt triggers the next one, a success stops further sends
        if (updating || retryCount <= 0) {
            return;
        }
        updating = true;
        --retryCount;
        api.sendAppSetting(settings.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Zeroing the budget makes every later updateAppSetting call return at once,
                    // so values set after a success are not sent by this instance.
                    retryCount = 0;
                    updating = false;
                }, e -> {
                    updating = false;
                    // The retry runs from the main-thread error callback after clearing updating,
                    // which lets the guard above pass if budget remains.
                    updateAppSetting();
                });
    }
}
