/*
 * Reports, once, the deep link that opened the app, but only within a day of app activation.
 * execute subscribes to activity events and keeps only the first one. It turns that event into a
 * pair: whether the activity is a SchemaActivity, and that activity's intent data string. On the
 * io scheduler the pair is dropped unless APP_ACTIVE_TIME is less than 24 hours old, and a URL
 * saved earlier in deep_link_url is used before the new one. uploadDeepLink waits for the first
 * device id, posts a ColdStartInfo that carries the URL as JSON, and clears deep_link_need_report
 * so later runs skip the report.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.host.HostGraph;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.core.retrofit.wire.WireConverterFactory;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.deeplink.data.ColdStartInfo;
import com.ss.android.ugc.live.deeplink.data.IDeepLinkReportApi;
import com.ss.android.ugc.live.schema.SchemaActivity;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Provider;

@TaskDescription(constrains = {"mainProcess", "hotsoon"}, stage = "appCreateBegin", track = "immediate")
public class DeepLinkUploadTask extends BootTask implements Trigger {
    private final Lazy<ActivityMonitor> activityMonitor;
    // Starts true. It becomes false after an upload is issued, or when the first activity is not a
    // SchemaActivity, and from then on every execute skips reporting.
    private final PreferenceItem<Boolean> needReport = new PreferenceItem("deep_link_need_report", true);
    // Holds the URL captured from a SchemaActivity so a later execute can resend it while
    // needReport is still true. Empty means nothing has been captured yet.
    private final PreferenceItem<String> deepLinkUrl = new PreferenceItem("deep_link_url", "");
    private final Lazy<Gson> gson;
    private final Lazy<ServiceProvider> retrofitFactory;
    private final Provider<DeviceIdMonitor> deviceIdMonitor;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        // Only the first activity event counts. take(1) completes the stream after it, so a
        // SchemaActivity opened later in the same run is never seen.
        activityMonitor.get().activityStatus()
                .map(ActivityEvent::activity)
                .map(activity -> {
                    if (activity instanceof SchemaActivity) {
                        return new Pair<Boolean, String>(true, activity.getIntent().getDataString());
                    } else {
                        return new Pair<Boolean, String>(false, null);
                    }
                })
                .take(1).subscribeOn(AndroidSchedulers.mainThread())
                // only report within one day after the app became active
                .observeOn(Schedulers.io()).filter(pair ->
                (System.currentTimeMillis() - PreferenceKeys.APP_ACTIVE_TIME.getValue() < 24 * 60 * 60 * 1000))
                .subscribe(pair -> {
                    // A URL stored by an earlier run wins over the current activity. It is only
                    // still present with needReport true if that earlier upload never got a device
                    // id, so the original link is retried.
                    if (needReport.getValue()) {
                        if (!TextUtils.isEmpty(deepLinkUrl.getValue())) {
                            uploadDeepLink(deepLinkUrl.getValue());
                        } else {
                            if (pair.first) {
                                String url = pair.second;
                                // Saved before uploading so the link survives even if no device id
                                // arrives in this run.
                                deepLinkUrl.setValue(url);
                                uploadDeepLink(url);
                            } else {
                                // The first activity was not opened from a link, so reporting
                                // stops without any upload.
                                needReport.setValue(false);
                            }
                        }
                    }
                }, throwable -> {
                });
    }

    // Builds the request only once the device id monitor emits. firstElement takes just one id, so
    // a later id change does not cause a second upload.
    void uploadDeepLink(String url) {
        deviceIdMonitor.get().deviceId().firstElement().subscribe(did -> {
            DeepLinkInfo info = new DeepLinkInfo(url);
            // The deep link travels as the JSON string {"open_url": url} inside coldStartInfo,
            // next to a fixed app id and the device id.
            ColdStartInfo req = new ColdStartInfo
                    .ColdStartInfoBuilder()
                    .appId(String.valueOf(1145))
                    .deviceId(did)
                    .coldStartInfo(gson.get().toJson(info))
                    .build();
            // The upload result is not awaited. needReport is cleared right after subscribe,
            // whatever the server answers.
            retrofitFactory.get()
                    .get("https://api.example", WireConverterFactory::create, false)
                    .create(IDeepLinkReportApi.class)
                    .upload(req)
                    .subscribe();
            needReport.setValue(false);
            showDebugToast(url);
        }, throwable -> {
        });
    }

    private void showDebugToast(String url) {
        // The toast appears only when ChannelUtils.isOpen() is true. It is posted through an
        // Observable on the main thread because uploadDeepLink's callback can run on another
        // thread.
        if (ChannelUtils.isOpen()) {
            Observable.just(0).subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(r -> {
                        IESUIUtils.displayToast(
                                GraphProvider.binding(HostGraph.class).context(),
                                "Upload  DeepLink Success:" + url);
                    }, throwable -> {
                    });
        }
    }

    public DeepLinkUploadTask(Lazy<ActivityMonitor> activityMonitor,
                              Provider<DeviceIdMonitor> deviceIdMonitor,
                              Lazy<ServiceProvider> retrofitFactory,
                              Lazy<Gson> gson) {
        this.activityMonitor = activityMonitor;
        this.deviceIdMonitor = deviceIdMonitor;
        this.retrofitFactory = retrofitFactory;
        this.gson = gson;
    }

    // Serialized with Gson. The JSON key open_url comes from SerializedName, not from the Java
    // field name.
    private class DeepLinkInfo {
        @SerializedName("open_url")
        private String openUrl;

        private DeepLinkInfo(String openUrl) {
            this.openUrl = openUrl;
        }
    }
}
