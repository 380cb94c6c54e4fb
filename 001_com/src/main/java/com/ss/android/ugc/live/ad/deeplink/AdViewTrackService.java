/*
 * Adapts the live SDK's string-keyed view tracking to the app's View-based ViewTrackService. bind
 * records each key's View in a static map, and the pause, resume and play calls look the View up
 * by key, so they do nothing for keys that were never bound. unbind forwards the stored View and
 * removes the key. The underlying service is fetched from the graph when getInstance first creates
 * the singleton.
 */
package com.ss.android.ugc.live.ad.deeplink;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.livesdkapi.track.LiveViewTrackService;
import com.ss.android.ugc.core.commerce.ad.track.ViewTrackService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.live.ad.track.MmaSdkConfig;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdViewTrackService implements LiveViewTrackService {
    private static ViewTrackService trackService;

    private static AdViewTrackService instance;

    /**
     * Lazily creates the instance on first call and fetches the tracking service at the same
     * moment, so both fields are set together.
     */
    public static AdViewTrackService getInstance() {
        if (instance == null) {
            instance = new AdViewTrackService();
            trackService = GraphProvider.combinationGraph().provideIViewTrackService();
        }
        return instance;
    }

    /**
     * Static and shared by every caller; binding a key again replaces its earlier View.
     */
    private static Map<String, View> viewMap = new HashMap<>();

    @Override
    public JSONObject unbind(String key) {
        // Unlike the other methods, nothing is checked first; for an unbound key, viewMap.get
        // yields null and that null is what gets passed to unbind.
        JSONObject object = trackService.unbind(viewMap.get(key));
        viewMap.remove(key);
        return object;
    }

    @Override
    public void pause(String key) {
        // An empty key, a missing service or an unbound key turns the call into a no-op; the same
        // guard appears in pausePlay, resume and startPlay.
        if (!TextUtils.isEmpty(key) && trackService != null && viewMap.keySet().contains(key)) {
            trackService.pause(viewMap.get(key));
        }
    }

    @Override
    public void pausePlay(String key) {
        if (!TextUtils.isEmpty(key) && trackService != null && viewMap.keySet().contains(key)) {
            trackService.pausePlay(viewMap.get(key));
        }
    }

    @Override
    public void resume(String key) {
        if (!TextUtils.isEmpty(key) && trackService != null && viewMap.keySet().contains(key)) {
            trackService.resume(viewMap.get(key));
        }
    }

    @Override
    public void startPlay(String key) {
        if (!TextUtils.isEmpty(key) && trackService != null && viewMap.keySet().contains(key)) {
            trackService.startPlay(viewMap.get(key));
        }
    }

    @Override
    public void bind(String key, View view) {
        if (!TextUtils.isEmpty(key) && view != null && trackService != null) {
            // Binding needs the MMA config for its show ratios; when the setting is null, nothing
            // is bound or recorded, so later calls for this key are ignored.
            MmaSdkConfig config = SettingKeys2.MMA_CONFIG.getValue();
            if (config != null) {
                trackService.bind(view, config.getShowRatios());
                viewMap.put(key, view);
            }
        }
    }
}
