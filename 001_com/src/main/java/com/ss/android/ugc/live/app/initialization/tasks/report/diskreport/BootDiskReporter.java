/*
 * Measures how much storage the app occupies and reports it, with device hardware facts, as
 * analytics events and monitor logs. collect() either reports at once or hands a DelayedReportTask
 * to a main-thread Handler, rescheduling it as app-state values arrive. reportBootDisk() has
 * measureAppStorage walk the internal data directory and the external Android/data directory
 * through DiskSizeUtils. That walk fills per-path size maps that the helpers share, and a bitmask
 * setting then picks which events are sent. One pending task is kept in delayedTask.
 */
package com.ss.android.ugc.live.app.initialization.tasks.report.diskreport;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.setting.BootDiskReportConfig;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.SystemInfo;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.DraftCoverHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BootDiskReporter {
    /**
     * Suffixes, relative to a walk root, whose sizes are tracked separately and summed into
     * disk_ugc. The same array seeds the length-keyed lookup and drives the later summation, so
     * the two stay in step.
     */
    private final static String[] cacheDirSuffixes = {"/app_VideoEdit", "/app_VideoEditRoot", "/VideoEdit", "/VideoEditRoot"};
    private Context context;
    /**
     * Bound to the main looper, so the delayed task and its rescheduling run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Single pending report shared by collect() and its app-state callback. Its state and hasRun
     * fields stop duplicate posts.
     */
    private DelayedReportTask delayedTask;

    public BootDiskReporter(Context context) {
        this.context = context;
    }

    /**
     * isFirstBoot is 0, 1 or 2 as set by collect(). delay is the configured delay in seconds, or 0
     * when reporting at once. reportList holds extra paths prefixed "i/" or "e/" whose sizes are
     * reported individually. Runs on the io pool when reached through DelayedReportTask.
     */
    void reportBootDisk(int isFirstBoot, int delay, String[] reportList) {
        // Bitmask: 0x1 sends the disk event and disk monitor, and 0x2 sends perf stats. For
        // example, 3 sends both, and 0 returns before any measuring.
        int reportSwitch = CoreSettingKeys.BOOT_CLIENT_PREF_STAT_SWITCH.getValue().intValue();
        if (reportSwitch == 0) {
            return;
        }

        long externalTotalSize = SystemInfo.getTotalExternalStorageSize();
        long internalTotalSize = SystemInfo.getTotalInternalStorageSize();
        // Zero or negative results from SystemInfo are clamped to 0 so they cannot lower the sums
        // below.
        externalTotalSize = externalTotalSize <= 0 ? 0 : externalTotalSize;
        internalTotalSize = internalTotalSize <= 0 ? 0 : internalTotalSize;
        long externalFreeSize = SystemInfo.getAvailableExternalStorageSize();
        long internalFreeSize = SystemInfo.getAvailableInternalStorageSize();
        externalFreeSize = externalFreeSize <= 0 ? 0 : externalFreeSize;
        internalFreeSize = internalFreeSize <= 0 ? 0 : internalFreeSize;

        // Internal and external figures are added into one device figure, then turned into MB by
        // dividing by 1048576.
        long allTotalSize = externalTotalSize + internalTotalSize;
        long allFreeSize = externalFreeSize + internalFreeSize;
        float disk_total = DiskSizeUtils.bytesToMb(allTotalSize);
        float disk_remain = DiskSizeUtils.bytesToMb(allFreeSize);

        // Filled by measureAppStorage with reportList path sizes, keyed with an "i" or "e" prefix,
        // for the monitor metrics.
        ArrayMap<String, Long> allCacheSizes = new ArrayMap<>();

        // Mutable holder, so measureAppStorage can report which roots it walked by setting bits on
        // it.
        RootDirFlags rootDirFlags = new RootDirFlags();

        // Maps path length to the VideoEdit suffixes, so the walk compares strings only when
        // lengths match.
        SparseArray<Set<String>> internalCache = new SparseArray<>();
        addCacheDirPaths(internalCache);

        // Receives the bytes found under each VideoEdit suffix, added together across the internal
        // and external walks.
        ArrayMap<String, Long> externalCacheSizes = new ArrayMap<>();
        // App footprint in MB. measureAppStorage yields -1 bytes on OutOfMemoryError or an empty
        // package name.
        float disk = DiskSizeUtils.bytesToMb(measureAppStorage(context, reportList, allCacheSizes, rootDirFlags,
                internalCache, externalCacheSizes));
        // disk_ugc counts only the VideoEdit suffix sizes, a part of what disk covers.
        float disk_ugc = DiskSizeUtils.bytesToMb(sumCacheSizes(externalCacheSizes));

        if ((reportSwitch & 0x1) != 0) {
            submitDiskEvent(disk, disk_ugc, isFirstBoot, disk_total, disk_remain, delay);
            reportDiskMonitor(disk, isFirstBoot, disk_total, disk_remain, delay, allCacheSizes, rootDirFlags);
        }

        if ((reportSwitch & 0x2) != 0) {
            float app_storage_ratio = 0f;
            // Avoids dividing by zero when both totals were clamped to 0. For example, disk 512 MB
            // over disk_total 65536 MB gives 0.0078.
            if (disk_total > 0) {
                app_storage_ratio = disk / disk_total;
            }

            String cache_video, cache_picture, video_edit, video_edit_new, app_external;
            // These are MB strings from getDirSizeMb, "0" or "0.0" when measuring fails, which
            // reportPerfLog parses back with Float.valueOf.
            cache_video = DiskSizeUtils.getDirSizeMb(StorageFileUtils.getExternalVideoCacheDir(context));
            cache_picture = DiskSizeUtils.getDirSizeMb(StorageFileUtils.getExternalPictureCacheDir(context));
            video_edit = DiskSizeUtils.getDirSizeMb(StorageFileUtils.getInternalDataDir(context));
            video_edit_new = DiskSizeUtils.getDirSizeMb(context.getDir("VideoEditRoot", Context.MODE_PRIVATE));
            app_external = DiskSizeUtils.getDirSizeMb(StorageFileUtils.getExternalAppDir());
            // Counts from two draft tables; only reportPerfLog receives them.
            int draftNum = DraftCoverHelper.inst(context).getDraftCountByDB(false, "table_video_draft");
            int draftNumNew = DraftCoverHelper.inst(context).getDraftCountByDB(true, "new_table_video_draft");
            int cpu_cores = SystemInfo.getNumberOfCPUCores();
            int cpuCoreCount = SystemInfo.getCPUMaxFreqKHz();
            String cpu_brand = SystemInfo.getCpuModel();
            float memory_size = DiskSizeUtils.bytesToMb(SystemInfo.getTotalMemory(context));
            int screen_height = ResourceUtils.getScreenHeight();
            int screen_width = ResourceUtils.getScreenWidth();
            int screen_dpi = ResourceUtils.getScreenDensityDpi();
            boolean isHasSdCard = false;
            boolean isRemovable = false;
            // A failing Environment call leaves both flags false. is_sdcard is later 1 only when
            // storage is mounted and removable.
            try {
                isHasSdCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                isRemovable = Environment.isExternalStorageRemovable();
            } catch (Exception e) {
            }

            // The same figures go out twice: as a V3 event here, and as a common monitor log below
            // that also carries the draft counts.
            submitPerfStat(cpu_cores, cpuCoreCount, cpu_brand,
                    memory_size, screen_height, screen_width, screen_dpi,
                    cache_video, cache_picture, video_edit, video_edit_new, app_external,
                    disk, app_storage_ratio, disk_total, disk_remain, isHasSdCard, isRemovable);

            reportPerfLog(cpu_cores, cpuCoreCount, cpu_brand,
                    memory_size, screen_height, screen_width, screen_dpi,
                    cache_video, cache_picture, video_edit, video_edit_new, app_external,
                    disk, app_storage_ratio, disk_total, disk_remain, isHasSdCard, isRemovable, draftNum, draftNumNew);
        }

    }

    /**
     * Splits reportList into "i/" and "e/" paths and drops the leading letter, so "i/cache"
     * becomes "/cache" under key 6. Entries with neither prefix are ignored, and a null or empty
     * list adds nothing.
     */
    private void collectCachePaths(String[] reportList, SparseArray<Set<String>> internalPathMap,
                                   SparseArray<Set<String>> externalPathMap) {
        if (reportList == null || reportList.length == 0) {
            return;
        }

        for (String item : reportList) {
            if (item.startsWith("i/")) {
                addPathToSet(item.substring(1), internalPathMap);//只保留一个 '/'
            }

            if (item.startsWith("e/")) {
                addPathToSet(item.substring(1), externalPathMap);
            }
        }
    }

    /**
     * Buckets a path by its length, so sumDirSizes can fetch candidates by the relative length of
     * each file it visits. Duplicates collapse in the HashSet, and the map passed may be the
     * internal or the external one.
     */
    private void addPathToSet(String item, SparseArray<Set<String>> externalPathMap) {
        int itemLen = item.length();
        Set<String> stringSet = externalPathMap.get(itemLen);
        if (null == stringSet) {
            stringSet = new HashSet<>();
            externalPathMap.put(itemLen, stringSet);
        }
        stringSet.add(item);
    }

    /**
     * Reports at once when no delay is configured or the app has been up longer than the delay.
     * Otherwise it defers through a DelayedReportTask driven by app-state values.
     */
    public void collect() {
        int isFirstBoot = GraphProvider.combinationGraph().provideIHostApp().isNewUser() ? 1 : 0;
        long appStartTime = GraphProvider.combinationGraph().provideILaunchMonitor().getAppStartTime();
        long now = System.currentTimeMillis();
        // Milliseconds since app start, as given by the launch monitor.
        long diff = now - appStartTime;

        BootDiskReportConfig config = CoreSettingKeys.BOOT_DISK_REPORT_DELAY.getValue();
        // config.delay is in seconds. With delay 30 and 12 s elapsed, 12000 < 30000, so the report
        // is deferred.
        if (config.delay > 0 && diff < config.delay * 1000L) { // 在配置的延迟时间之内就延迟上报
            delayedTask = new DelayedReportTask(this, isFirstBoot, config.delay, config.reportList);

            // Values are observed on the main thread, the same thread the handler runs the task
            // on, so the task's fields are changed from one thread.
            Disposable disposable = GraphProvider.combinationGraph().activityMonitor().appState()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(appState -> {
                        // After the task has run, later states are ignored. run() also disposes
                        // this subscription.
                        if (delayedTask.hasRun) {
                            return;
                        }

                        long nowTimestamp = System.currentTimeMillis();
                        long diffMillis = nowTimestamp - appStartTime;
                        // A clock that went backwards is clamped to 0, so the remaining wait never
                        // exceeds the configured one.
                        if (diffMillis < 0) {
                            diffMillis = 0;
                        }

                        // States 1 and 3 schedule the report for the end of the configured window.
                        // Task state 1 means this branch already posted, so a repeat of 1 or 3
                        // does not restart the timer.
                        if (appState == 1 || appState == 3) {
                            if (delayedTask.state == 1) {
                                return;
                            }
                            // Removes any post from the other branch first, so only one run is
                            // pending.
                            handler.removeCallbacks(delayedTask);
                            delayedTask.isFirstBoot = isFirstBoot;
                            delayedTask.state = 1;
                            // The wait is the remaining window, never negative. With 30 s
                            // configured and 12 s elapsed, it posts after 18000 ms.
                            handler.postDelayed(delayedTask, Math.max(0, config.delay * 1000L - diffMillis));
                        } else if (appState == 4 || appState == 2) {
                            if (delayedTask.state == 2) {
                                return;
                            }
                            handler.removeCallbacks(delayedTask);

                            // States 4 and 2 wait 20 s, or less if the window ends sooner. With 18
                            // s left the post is 18000 ms and isFirstBoot is kept; with 25 s left
                            // it is 20000 ms and a value of 1 is sent as 2.
                            long delay = 20 * 1000L;
                            if (delay > config.delay * 1000L - diffMillis) {
                                delay = Math.max(0, config.delay * 1000L - diffMillis);
                                delayedTask.isFirstBoot = isFirstBoot;
                            } else {
                                delayedTask.isFirstBoot = (isFirstBoot == 1 ? 2 : isFirstBoot);
                            }

                            // Records this branch, so a repeat of 4 or 2 does not push the report
                            // back another 20 s.
                            delayedTask.state = 2;
                            handler.postDelayed(delayedTask, delay);
                        }
                    });
            // Handed to the task so run() can end the app-state subscription once it fires.
            delayedTask.disposable = disposable;
        } else {
            // No deferral: measures and reports on the calling thread, with report_delay 0.
            reportBootDisk(isFirstBoot, 0, config.reportList);
        }
    }

    /**
     * Seeds the length-keyed map with the four suffixes; for example, "/VideoEdit" goes under key
     * 10.
     */
    private void addCacheDirPaths(SparseArray<Set<String>> internalCacheMap) {
        for (String cacheDirSuffix : cacheDirSuffixes) {
            addPathToSet(cacheDirSuffix, internalCacheMap);
        }
    }

    /**
     * Adds the recorded bytes of each suffix and skips suffixes the walk never matched. Returns 0
     * when none matched.
     */
    private long sumCacheSizes(ArrayMap<String, Long> cacheSizeMap) {
        long size = 0;
        Long cacheSize;
        for (String cacheDirSuffix : cacheDirSuffixes) {
            cacheSize = cacheSizeMap.get(cacheDirSuffix);
            if (cacheSize == null) {
                continue;
            }

            size += cacheSize;
        }

        return size;
    }

    /**
     * Copies both temporary maps into result with an "i" or "e" prefix. A "/cache" size found
     * internally becomes key "i/cache", matching the reportList entry that named it.
     */
    private void mergeSizeMaps(ArrayMap<String, Long> cacheInternalSizes, ArrayMap<String, Long> cacheExternalSizes,
                               ArrayMap<String, Long> result) {
        for (Map.Entry<String, Long> entry : cacheInternalSizes.entrySet()) {
            result.put("i" + entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, Long> entry : cacheExternalSizes.entrySet()) {
            result.put("e" + entry.getKey(), entry.getValue());
        }
    }

    /**
     * Sends event rd_boot_disk. Sizes are in MB, and report_delay is the caller's delay in
     * seconds.
     */
    private void submitDiskEvent(float app_disk_size, float app_disk_size_ugc, int isFirstBoot, float disk_total,
                                 float disk_remain, int delay) {
        V3Utils.newEvent()
                .put("disk", app_disk_size)
                .put("disk_ugc", app_disk_size_ugc)
                .put("is_first_boot", isFirstBoot)
                .put("disk_total", disk_total)
                .put("disk_remain", disk_remain)
                .put("report_delay", delay)
                .submit("rd_boot_disk");
    }

    /**
     * Walks the data directory (parent of getFilesDir()) and the external Android/data/<package>
     * directory, and returns their combined bytes. It fills cacheInternalSizes with prefixed
     * reportList sizes, cacheExternalSizes with suffix sizes, and rootDirFlags with the roots
     * walked. Returns -1 on OutOfMemoryError in either walk or on an empty package name.
     */
    private long measureAppStorage(Context context, String[] reportList,
                                   ArrayMap<String, Long> cacheInternalSizes, RootDirFlags rootDirFlags,
                                   SparseArray<Set<String>> internalCacheMap,
                                   ArrayMap<String, Long> cacheExternalSizes) {
        // "i/" entries are matched relative to the data directory, and "e/" entries relative to
        // the external directory.
        SparseArray<Set<String>> internalPathMap = new SparseArray<>();
        SparseArray<Set<String>> externalPathMap = new SparseArray<>();
        collectCachePaths(reportList, internalPathMap, externalPathMap);

        long totalFileSize = 0L;

        String appPackage = context.getPackageName();
        // Without a package name both walks are skipped and -1 is returned.
        if (TextUtils.isEmpty(appPackage)) {
            totalFileSize = -1L;
        } else {
            //ContextGetFilesDir
            ArrayMap<String, Long> cacheInternalSizesTmp = new ArrayMap<>();
            try {
                String dataDirPath = null;
                File dataDir = null;
                // If getFilesDir() or its parent is missing, the internal part counts as 0 and bit
                // 0x4 stays unset.
                File file = context.getFilesDir();
                if (file != null) {
                    dataDirPath = file.getParent();
                    if (!TextUtils.isEmpty(dataDirPath)) {
                        dataDir = new File(dataDirPath);
                    }
                }
                if (dataDir == null || TextUtils.isEmpty(dataDirPath)) {
                    totalFileSize = 0L;
                } else {
                    // The root path length lets sumDirSizes strip the root and compare the
                    // remainder, so <data dir>/app_VideoEdit is compared as /app_VideoEdit. The
                    // total is added only if the walk returns without throwing.
                    totalFileSize += DiskSizeUtils.sumDirSizes(dataDir, dataDirPath.length(),
                            internalPathMap, cacheInternalSizesTmp,
                            internalCacheMap, cacheExternalSizes);
                    // Bit 0x4: the internal data directory was walked.
                    rootDirFlags.rootDirFlags |= 0x4;
                }
            } catch (Exception e) {
            } catch (OutOfMemoryError oom) {
                // Other exceptions only leave this root uncounted, but running out of memory
                // aborts the whole measurement with -1.
                return -1;
            }

            ArrayMap<String, Long> cacheExternalSizesTmp = new ArrayMap<>();
            try {
                //外部存储 Android/data/包名 目录
                String externalDataPath = ExternalStorageDirs.getExternalStorageDir().getAbsolutePath() + "/Android"
                        + "/data" + "/" + appPackage;
                File externalDataDir = new File(externalDataPath);
                // This walk adds suffix sizes into the same cacheExternalSizes map, so a suffix
                // found under both roots is summed.
                totalFileSize += DiskSizeUtils.sumDirSizes(externalDataDir, externalDataPath.length(),
                        externalPathMap, cacheExternalSizesTmp,
                        internalCacheMap, cacheExternalSizes);
                // Bit 0x1: the external directory was walked without throwing.
                rootDirFlags.rootDirFlags |= 0x1;

                //flag 标记外部缓存目录是否变化
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir != null) {
                    String cacheDirPath = externalCacheDir.getParent();
                    // Bit 0x2 is set when the parent path of getExternalCacheDir() is not the same
                    // string as the path walked above.
                    if (!TextUtils.equals(externalDataPath, cacheDirPath)) {
                        rootDirFlags.rootDirFlags |= 0x2;
                    }
                }
            } catch (Exception e) {
            } catch (OutOfMemoryError oom) {
                return -1;
            }

            // Entries gathered before an exception in either try are still merged.
            mergeSizeMaps(cacheInternalSizesTmp, cacheExternalSizesTmp, cacheInternalSizes);

        }

        // Sum of whichever roots were measured; 0 when neither could be.
        return totalFileSize;
    }

    /**
     * Sends hts_disk_monitor with the first-boot value, delay and root flags as service fields.
     * The metrics are the disk figures plus each prefixed path size in MB. A JSONException drops
     * the whole event.
     */
    private void reportDiskMonitor(float appDiskSize, int isFirstBoot, float diskTotal,
                                   float diskRemain, int delay,
                                   ArrayMap<String, Long> cacheSizes, RootDirFlags rootDirFlags) {
        try {
            JSONObject service = new JSONObject();
            service.put("is_first_boot", isFirstBoot);
            service.put("delay", delay);
            service.put("root_dir_flags", rootDirFlags.rootDirFlags);

            JSONObject metrics = new JSONObject();
            metrics.put("disk", appDiskSize);
            metrics.put("disk_total", diskTotal);
            metrics.put("disk_remain", diskRemain);

            if (cacheSizes != null) {
                for (Map.Entry<String, Long> entry : cacheSizes.entrySet()) {
                    metrics.put(entry.getKey(), DiskSizeUtils.bytesToMb(entry.getValue()));
                }
            }

            // The category object is sent empty.
            JSONObject category = new JSONObject();

            MonitorManager.monitorEvent("hts_disk_monitor", service, metrics, category);
        } catch (JSONException e) {
            //ignored
        }
    }

    /**
     * Int holder passed by reference. Only measureAppStorage sets bits on it: 0x1, 0x2 and 0x4.
     */
    private static class RootDirFlags {
        int rootDirFlags;
    }

    /**
     * Builds client_perf_stat. The caller passes the app footprint as disk_total and the device
     * total as disk_total1, so app_storage_size carries the app size and storage_total_size the
     * device size.
     */
    private void submitPerfStat(int cpu_cores, int cpuCoreCount, String cpu_brand,
                                float memory_size, int screen_height, int screen_width, int screen_dpi,
                                String cache_video, String cache_picture, String video_edit, String video_edit_new,
                                String app_external,
                                float disk_total, float app_storage_ratio, float disk_total1, float disk_remain,
                                boolean isHasSdCard, boolean isRemovable) {
        V3Utils.EventBuilder monitor = V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO, null);
        monitor.put("cache_video", cache_video)
                .put("cache_picture", cache_picture)
                .put("video_edit", video_edit)
                .put("video_edit_new", video_edit_new)
                .put("app_external", app_external)
                .put("cpu_cores", cpu_cores)
                .put("cpuCoreCount", cpuCoreCount)
                .put("cpu_brand", cpu_brand)
                .put("memory_size", memory_size)
                .put("storage_total_size", disk_total1)
                .put("storage_avalible_size", disk_remain)
                .put("screen_height", screen_height)
                .put("screen_width", screen_width)
                .put("screen_dpi", screen_dpi)
                .put("app_storage_size", disk_total)
                .put("app_storage_ratio", app_storage_ratio)
                .put("is_sdcard", isHasSdCard && isRemovable ? 1 : 0);
        monitor.submit("client_perf_stat");
    }

    /**
     * Sends the same figures as submitPerfStat, plus both draft counts, as
     * hotsoon_client_perf_stat. The MB strings are parsed back to numbers, and a JSONException
     * drops the log.
     */
    private void reportPerfLog(int cpu_cores, int cpuCoreCount, String cpu_brand,
                               float memory_size, int screen_height, int screen_width, int screen_dpi,
                               String cache_video, String cache_picture, String video_edit, String video_edit_new,
                               String app_external,
                               float disk_total, float app_storage_ratio, float disk_total1, float disk_remain,
                               boolean isHasSdCard, boolean isRemovable, int draft_num, int draft_num_new) {
        JSONObject monitor = new JSONObject();
        try {
            monitor.put("cpu_cores", cpu_cores)
                    .put("cpuCoreCount", cpuCoreCount)
                    .put("cpu_brand", cpu_brand)
                    .put("memory_size", memory_size)
                    .put("storage_total_size", disk_total1)
                    .put("storage_avalible_size", disk_remain)
                    .put("screen_height", screen_height)
                    .put("screen_width", screen_width)
                    .put("screen_dpi", screen_dpi)
                    .put("app_storage_size", disk_total)
                    .put("app_storage_ratio", app_storage_ratio)
                    .put("is_sdcard", isHasSdCard && isRemovable ? 1 : 0)
                    .put("cache_video", Float.valueOf(cache_video))
                    .put("cache_picture", Float.valueOf(cache_picture))
                    .put("video_edit", Float.valueOf(video_edit))
                    .put("video_edit_new", Float.valueOf(video_edit_new))
                    .put("draft_num", draft_num)
                    .put("draft_num_new", draft_num_new)
                    .put("app_external", Float.valueOf(app_external));
            MonitorManager.monitorCommonLog("hotsoon_client_perf_stat", "", monitor);
        } catch (JSONException e) {

        }
    }
}
