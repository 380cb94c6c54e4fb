/*
 * Waits for a non-empty device id, then reports the pre-install channel through an old-style event
 * and a V3 event. A shared-preference flag is set so that later launches skip the report. The
 * device-id subscription lives in a CompositeDisposable that is disposed inside the first
 * callback, so one id triggers at most one report. An empty channel sets the flag without
 * reporting. A V3 report that throws leaves the flag unset, so the check repeats on a later
 * launch.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.channel.ChannelInfo;
import com.ss.android.ugc.core.di.AppGraph;
import com.ss.android.ugc.horn.ExecutableTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@TaskDescription(
        constrains = "mainProcess",
        stage = "bootFinish",
        track = "background"
)
public class ReportSystemChannelTask extends BootTask implements ExecutableTask {
    private final Context context;
    private final Lazy<AppContext> appCommon;
    private final Lazy<ChannelInfo> channelProvider;
    /**
     * Holds the device-id subscription. It is disposed inside that subscription's own callback
     * once the first usable id arrives.
     */
    private final CompositeDisposable disposables;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    @Override
    public void execute() {
        // Any Throwable while obtaining the monitor or subscribing is swallowed, so execute always
        // returns normally.
        try {
            // Report once, as soon as a device id is available.
            this.disposables.add(AppGraph.combinationGraph().provideDeviceIdMonitor().deviceId().filter(new Predicate<String>() {
                @Override
                public boolean test(String deviceId) throws Exception {
                    // Null or empty ids are filtered out, so reporting waits for the first real
                    // id.
                    return !TextUtils.isEmpty(deviceId);
                }
            }).subscribe(new Consumer<String>() {
                @Override
                public void accept(String deviceId) throws Exception {
                    ReportSystemChannelTask.this.reportSystemChannel();
                    // After dispose, a CompositeDisposable also disposes anything added later. A
                    // second execute on this instance would therefore not subscribe lastingly.
                    ReportSystemChannelTask.this.disposables.dispose();
                }
            }, IgnoreErrorConsumer.INSTANCE));
        } catch (Throwable e) {
            ;
        }

    }

    private void reportSystemChannel() {
        // The REPORT_SYSTEM_CHANNEL flag defaults to false. Once it is true, the method returns
        // without reading the channel.
        if (!SharedPrefHelper.from(this.context).getBoolean("REPORT_SYSTEM_CHANNEL", false)) {
            String systemChannel = this.channelProvider.get().getPreInstallChannel();
            if (TextUtils.isEmpty(systemChannel)) {
                // With no pre-install channel there is nothing to report, so the flag is set and
                // the check never repeats.
                SharedPrefHelper.from(this.context).putEnd("REPORT_SYSTEM_CHANNEL", true);
            } else {
                try {
                    this.reportPreInstallEvent(systemChannel);
                    this.reportPreInstallEventV3(systemChannel);
                    // reportPreInstallEvent catches its own exceptions. Only a throw from the V3
                    // report, which comes before this line, skips the flag write.
                    SharedPrefHelper.from(this.context).putEnd("REPORT_SYSTEM_CHANNEL", true);
                } catch (Exception e) {
                    ;
                }
            }
        }

    }

    private void reportPreInstallEventV3(String channel) {
        Map<String, String> map = new HashMap<>();
        map.put("position", "app_start");
        map.put("system_record_channel", channel);
        // The V3 event carries position app_start and the system channel as a string map.
        EventLogger.onEventV3("pre_install_check", map);
    }

    private void reportPreInstallEvent(String channel) {
        try {
            JSONObject eventParams = new JSONObject();
            eventParams.put("system_record_channel", channel);
            eventParams.put("channel", this.appCommon.get().getChannel());
            // The old-style event puts the system channel and the app's own channel into its JSON
            // extras, with both numeric arguments set to 0.
            EventLogger.onEvent(this.context, "pre_install_check", "app_start", 0L, 0L, eventParams);
        } catch (Exception e) {
            ;
        }

    }

    public ReportSystemChannelTask(Context context, Lazy<AppContext> appCommon, Lazy<ChannelInfo> channelProvider) {
        this.context = context;
        this.appCommon = appCommon;
        this.channelProvider = channelProvider;
        this.disposables = new CompositeDisposable();
    }
}
