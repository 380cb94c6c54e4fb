/*
 * Initializes the Symphony ad SDK at appCreateBegin in the main process. execute builds one
 * SymphonyConfig from the application context and a static setting provider. It wires two event
 * listeners that forward SDK events to AdEventReporter3 and EventLogger, adds native ad options
 * carrying a config listener, and sets debug mode from ChannelUtils.isOpen(). When the SDK reports
 * that its ad config has initialized, that listener may schedule a cold-start preload after a
 * configured delay.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ad.symphony.SymphonyConfig;
import com.bytedance.ad.symphony.SymphonySdk;
import com.bytedance.ad.symphony.ad.nativead.NativeAdManagerOptions;
import com.bytedance.ad.symphony.config.AdConfigChangeListener;
import com.bytedance.ad.symphony.setting.SettingProvider;
import com.ss.android.common.AppContext;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.feed.symphony.PreloadConfig2;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

import dagger.Lazy;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

@TaskDescription(
    constrains = "mainProcess",
    stage = "appCreateBegin",
    track = "immediate"
)
public class SymphonyAdInitTask extends BootTask implements Trigger {

    private Context context;
    private Lazy<AppContext> appLazy;

    public SymphonyAdInitTask(Context context, Lazy<AppContext> appLazy) {
        // Keeps the application context rather than the one passed in, and every listener below
        // uses this stored context.
        this.context = context.getApplicationContext();
        this.appLazy = appLazy;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        // Returns without initializing the SDK if either dependency is missing.
        if (context == null || appLazy == null) {
            return;
        }
        SymphonySdk.init(new SymphonyConfig(context, symphonyHttpCallback)
            .adEventListenerV1(
                (eventType, category, tag, label, extra) -> AdEventReporter3.onEvent(context, eventType, category, tag, label, extra)
            )
            .adEventListenerV3(
                (event, params) -> {
                    // V3 params arrive as Object values and are converted with String.valueOf; for
                    // example an Integer 3 becomes "3" and a null value becomes "null". A null or
                    // empty map yields an empty param map, and the event is still logged.
                    Map<String, String> param = new HashMap<>();
                    if (params != null && params.size() > 0) {
                        for (Map.Entry<String, Object> entry : params.entrySet()) {
                            param.put(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                    EventLogger.onEventV3(event, param);
                }
            )
            .nativeAdManagerOptions(buildNativeAdManagerOptions())
            .isDebug(ChannelUtils.isOpen()));
    }

    private NativeAdManagerOptions buildNativeAdManagerOptions() {
        AdConfigChangeListener listener = new AdConfigChangeListener() {
            @Override
            public void onAdConfigUpdate() {
            }

            @Override
            public void onAdConfigInitSuccess() {
                // Any exception from reading the setting or scheduling the timer is swallowed, so
                // it does not propagate out of the SDK's init callback.
                try {
                    PreloadConfig2 config = SettingKeys2.SYMPHONY_SDK_CONFIG.getValue();

                    // A missing config counts as enabled with zero delay, so the preload is
                    // scheduled through timer(0). With a config, the preload runs only if enabled,
                    // after getPreloadAfterConfigDelay() milliseconds; for example 500 gives a
                    // half-second wait.
                    if (config == null || config.isEnablePreloadAfterConfig()) {
                        long preloadDelay = config == null ? 0 : config.getPreloadAfterConfigDelay();

                        // Errors on the timer chain go to NoopConsumer and are dropped, so they do
                        // not reach the global Rx error handler.
                        Observable.timer(preloadDelay, TimeUnit.MILLISECONDS)
                            .subscribe(aLong -> {
                                SymphonySdk
                                    .getInstance()
                                    .getNativeAdManager()
                                    .tryPreloadAdByScene("vigo_cold_start_app_open");
                            }, NoopConsumer.INSTANCE);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        };
        return (NativeAdManagerOptions) new NativeAdManagerOptions(context)
            .adConfigChangeListener(listener);
    }

    /**
     * Static provider shared by every instance. getSetting does a GET on the given URL and returns
     * the parsed JSON, or null when the body is empty or the request or parse throws.
     */
    private static SettingProvider symphonyHttpCallback = new SettingProvider() {
        @Override
        public JSONObject getSetting(String url) {
            JSONObject jsonSetting = null;
            try {
                String settingStr = NetworkUtils.executeGet(0, url);
                if (!TextUtils.isEmpty(settingStr)) {
                    jsonSetting = new JSONObject(settingStr);
                }
            } catch (Exception e) {
                // ignore
            }
            return jsonSetting;
        }

        @Override
        public String getHost() {
            return ApiConstants.API_HOST_HS;
        }
    };
}
