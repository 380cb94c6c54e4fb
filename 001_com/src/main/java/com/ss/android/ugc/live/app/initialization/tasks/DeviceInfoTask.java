/*
 * Reports device hardware details as an analytics event for a sampled share of boots. The task
 * runs only while the launch-improve experiment value is 0 or less, and only when a draw against
 * the device-info sample rate hits. The collection runs after a random delay of 1 to 119 seconds
 * on the io scheduler. CPU, storage, screen and memory info are gathered, then submitted as one
 * event named device_info.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.setting.CollectionSampleRateConfig;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.SystemInfo;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

@TaskDescription(stage = "bootFinish", track = "background", constrains = "mainProcess")
public class DeviceInfoTask extends ConditionalBootTask implements Trigger {

    private final Context context;
    /**
     * Stored by the constructor but not read by this class.
     */
    private final Lazy<ActivityMonitor> activityMonitor;

    @TaskAction
    public void action() {
        run();
    }

    /**
     * Returns false, which turns off BootTask's crash catching for this task.
     */
    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    /**
     * The experiment is read with true as its argument. Values of 0 or less allow the task, and
     * any positive value skips it.
     */
    @Override
    public boolean canRun() {
        return ExperimentConfigs.getUserLaunchImproveStrategy(true) <= 0;
    }

    @Override
    public void execute() {
        CollectionSampleRateConfig config = CoreSettingKeys.COLLECTION_SAMPLE_RATE_CONFIG.getValue();
        // A positive rate is required, which also avoids a modulo by zero. With rate 5, nextInt()
        // % 5 == 0 holds for about one boot in five.
        if (config != null
                && config.getDeviceInfoSampleRate() > 0
                && new Random().nextInt() % config.getDeviceInfoSampleRate() == 0) {
            // nextInt() % 60 lies in -59..59, so the delay is 1 to 119 seconds; a draw of -59
            // gives 1 second and a draw of 59 gives 119. The single item only serves as a timer
            // for the delayed collection.
            Observable.just(1)
                    .delay(new Random().nextInt() % 60 + 60, TimeUnit.SECONDS)
                    .observeOn(Schedulers.io())
                    .subscribe(unused -> collectAndReport(context));
        }
    }

    /**
     * Static and reads only its context argument, so it can run on the io thread without touching
     * task state.
     */
    static void collectAndReport(Context context) {
        SystemInfo.CpuInfo cpuInfo = SystemInfo.getCpuInfo(context);
        // glInfo is always passed as null from here, while the other four infos come from
        // SystemInfo.
        SystemInfo.GlInfo glInfo = null;
        SystemInfo.StorageSizeInfo storageSizeInfo = SystemInfo.getStorageInfo(context);
        SystemInfo.ScreenInfo screenInfo = SystemInfo.getScreenInfo(context);
        SystemInfo.MemorySizeInfo memorySizeInfo = SystemInfo.getMemoryInfo(context);
        submitDeviceInfo(cpuInfo, glInfo, storageSizeInfo, memorySizeInfo, screenInfo);
    }

    public DeviceInfoTask(Context context, Lazy<ActivityMonitor> activityMonitor) {
        this.context = context;
        this.activityMonitor = activityMonitor;
    }

    /**
     * Builds one event of type OTHER in the others category. Each putIfNotNull takes the info
     * holder, a key and a getter for one field. The event is submitted under device_info.
     */
    private static void submitDeviceInfo(SystemInfo.CpuInfo cpuInfo,
                                         SystemInfo.GlInfo glInfo,
                                         SystemInfo.StorageSizeInfo storageSizeInfo,
                                         SystemInfo.MemorySizeInfo memorySizeInfo,
                                         SystemInfo.ScreenInfo screenInfo) {
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "others")
                .putIfNotNull(glInfo, "gpu_vendor", SystemInfo.GlInfo::getGlVendor)
                .putIfNotNull(glInfo, "gpu_renderer", SystemInfo.GlInfo::getGlRenderer)
                .putIfNotNull(glInfo, "gpu_version", SystemInfo.GlInfo::getGlVersion)
                .putIfNotNull(cpuInfo, "cpu_model", SystemInfo.CpuInfo::getModel)
                .putIfNotNull(cpuInfo, "cpu_freq", SystemInfo.CpuInfo::getFreq)
                .putIfNotNull(cpuInfo, "cpu_core_nums", SystemInfo.CpuInfo::getCoreNums)
                .putIfNotNull(storageSizeInfo, "storage_total_external_size",
                        SystemInfo.StorageSizeInfo::getTotalExternalSize)
                .putIfNotNull(storageSizeInfo, "storage_available_external_size",
                        SystemInfo.StorageSizeInfo::getAvailableExternalSize)
                .putIfNotNull(storageSizeInfo, "storage_total_internal_size",
                        SystemInfo.StorageSizeInfo::getTotalInternalSize)
                .putIfNotNull(storageSizeInfo, "storage_available_internal_size",
                        SystemInfo.StorageSizeInfo::getAvailableInternalSize)
                .putIfNotNull(screenInfo, "screen_dpi", SystemInfo.ScreenInfo::getDpi)
                .putIfNotNull(screenInfo, "screen_width", SystemInfo.ScreenInfo::getWidth)
                .putIfNotNull(screenInfo, "screen_height", SystemInfo.ScreenInfo::getHeight)
                .putIfNotNull(memorySizeInfo, "memory_total_size", SystemInfo.MemorySizeInfo::getTotalSize)
                .putIfNotNull(memorySizeInfo, "memory_available_size",
                        SystemInfo.MemorySizeInfo::getAvailableSize)
                .submit("device_info");
    }
}
