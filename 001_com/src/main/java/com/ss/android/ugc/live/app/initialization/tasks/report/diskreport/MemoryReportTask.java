/*
 * Samples device, process and JVM memory at intervals after boot and sends each sample as an
 * rd_mem_info event. execute() first applies a sample-rate check and the report switch, then
 * starts an RxJava interval on the io scheduler. Each tick calls reportMemory(), which gathers
 * system memory, process PSS, low-memory and foreground flags and Runtime figures before
 * submitting. Runs only when getUserLaunchImproveStrategy(true) is 0 or less;
 * DelayedMemoryReportTask covers the other case.
 */
package com.ss.android.ugc.live.app.initialization.tasks.report.diskreport;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.setting.CollectionSampleRateConfig;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.setting.MemoryReportConfig;
import com.ss.android.ugc.core.utils.SystemInfo;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

@TaskDescription(constrains = "mainProcess", stage = "bootFinish", track = "background")
public class MemoryReportTask extends ConditionalBootTask implements Trigger {
    private Context context;
    /**
     * Initial pause, in seconds, before the first sample. Below 0, execute() picks a random pause.
     */
    private long delayMillis = -1;

    public MemoryReportTask(final Context context) {
        this.context = context;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    @Override
    public boolean canRun() {
        return ExperimentConfigs.getUserLaunchImproveStrategy(true) <= 0;
    }

    /**
     * Asks ActivityManager for this process's Debug.MemoryInfo. Returns null when the service is
     * missing or the call throws.
     */
    private static Debug.MemoryInfo getProcessMemoryInfo(Context context) {
        Debug.MemoryInfo memoryInfo = null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                int pid = android.os.Process.myPid();
                Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(new int[]{pid});
                memoryInfo = memoryInfos[0];
            }
        } catch (Exception e) {
        }

        return memoryInfo;
    }

    /**
     * 1 or 0 from ActivityManager's lowMemory flag, or -1 below API 16 or without the service.
     */
    private static int isLowMemory(Context context) {
        int isLowMem = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo);
                isLowMem = memoryInfo.lowMemory ? 1 : 0;
            }
        }

        return isLowMem;
    }

    @Override
    public void execute() {
        CollectionSampleRateConfig config = CoreSettingKeys.COLLECTION_SAMPLE_RATE_CONFIG.getValue();
        // A missing config or a rate of 0 or less disables reporting. Otherwise only draws that
        // are multiples of the rate proceed, negative ones included, so a rate of 10 lets about
        // one in ten through.
        if (config == null || config.getMemoryDetailSampleRate() <= 0
                || (new Random().nextInt() % config.getMemoryDetailSampleRate()) != 0) {
            return;
        }

        final MemoryReportConfig memoryConfig = CoreSettingKeys.MEMORY_COLLECT_REPORT_CONFIG.getValue();
        if ((memoryConfig.reportSwitch & 0x1) != 0) {
            // Defaults to 600 s when unset or not positive.
            int interval = memoryConfig.interval <= 0 ? 600 : memoryConfig.interval;
            // nextInt() % 60 ranges from -59 to 59, so the random pause is 1 to 119 seconds.
            long pause = delayMillis < 0 ? (60 + (new Random().nextInt()) % 60) : delayMillis;
            final int inter = interval;
            Observable.interval(pause, interval, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribe(aLongElement -> {
                // Tick n is reported as n × interval seconds of use: tick 0 gives 0, and tick 2
                // with interval 600 gives 1200. Values not below Integer.MAX_VALUE are skipped, so
                // intValue() cannot wrap.
                Long duration = aLongElement * inter;
                if (duration < Integer.MAX_VALUE) {
                    reportMemory(duration.intValue());
                }
            });
        }
    }

    private void reportMemory(int use_duration) {
        SystemInfo.MemorySizeInfo memInfo = SystemInfo.getMemoryInfo(this.context);
        float mem_remain = DiskSizeUtils.bytesToMb(memInfo.getAvailableSize());
        float mem_total = DiskSizeUtils.bytesToMb(memInfo.getTotalSize());
        Debug.MemoryInfo appMemInfo = getProcessMemoryInfo(context);
        float mem_app;
        float mem_app_not_other;
        if (null != appMemInfo) {
            // Debug.MemoryInfo PSS values are in kilobytes, so dividing by 1024 gives megabytes.
            // mem_app_not_other counts only the Dalvik and native heaps.
            mem_app = DiskSizeUtils.bytesToKb(appMemInfo.getTotalPss());
            mem_app_not_other = DiskSizeUtils.bytesToKb(appMemInfo.dalvikPss + appMemInfo.nativePss);
        } else {
            // -1 marks process memory as unavailable.
            mem_app = mem_app_not_other = -1;
        }

        int isLowMem = isLowMemory(this.context);

        int isForeground = -1;
        int currentAppState = GraphProvider.combinationGraph().activityMonitor().currentAppState();
        // States 2 and 3 count as foreground, 4 and 1 as background, and any other value stays -1.
        if (currentAppState == 2 || currentAppState == 3) {
            isForeground = 1;
        } else if (currentAppState == 4 || currentAppState == 1) {
            isForeground = 0;
        }

        RuntimeMemory memory = snapshotRuntimeMemory();

        // maxMemory is the JVM heap limit and totalMemory the heap currently allocated, both in
        // MB.
        float jvm_mem_total = DiskSizeUtils.bytesToMb(memory.maxMemory);
        float jvm_mem_app = DiskSizeUtils.bytesToMb(memory.totalMemory);

        submitMemEvent(mem_app, mem_app_not_other, mem_remain, mem_total, isLowMem, isForeground, use_duration,
                jvm_mem_total, jvm_mem_app);
    }

    /**
     * Reads Runtime figures; both fields stay -1 if the call throws.
     */
    private static RuntimeMemory snapshotRuntimeMemory() {
        RuntimeMemory runtimeMemory = new RuntimeMemory();
        try {
            Runtime runtime = Runtime.getRuntime();
            long maxMemory = runtime.maxMemory();
            long totalMemory = runtime.totalMemory();
            runtimeMemory.maxMemory = maxMemory;
            runtimeMemory.totalMemory = totalMemory;
        } catch (Exception e) {

        }
        return runtimeMemory;
    }

    /**
     * Lets DelayedMemoryReportTask fix the initial pause.
     */
    MemoryReportTask(final Context context, long milliseconds) {
        this(context);
        this.delayMillis = milliseconds;
    }

    private void submitMemEvent(float mem_app,
                                float mem_app_not_other,
                                float mem_remain,
                                float mem_total,
                                int mem_is_low,
                                int is_foreground,
                                int use_duration, float jvm_mem_total,
                                float jvm_mem_app) {
        V3Utils.newEvent()
                .put("mem_app", mem_app)
                .put("mem_remain", mem_remain)
                .put("mem_total", mem_total)
                .put("mem_app_not_other", mem_app_not_other)
                .put("mem_is_low", mem_is_low)
                .put("is_foreground", is_foreground)
                .put("use_duration", use_duration)
                .put("jvm_mem_total", jvm_mem_total)
                .put("jvm_mem_app", jvm_mem_app)
                .submit("rd_mem_info");
    }

    private static class RuntimeMemory {
        long maxMemory = -1;
        long totalMemory = -1;
    }
}
