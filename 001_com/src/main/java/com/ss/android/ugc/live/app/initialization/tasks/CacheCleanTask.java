/*
 * Sampled cleanup of cached files at boot finish on the io track in the main process. Only when a
 * sample drawn against the disk-detail rate hits does it delete the music task, clear two picture
 * cache folders and run a disk report. Folders are cleared one level deep; only plain files are
 * removed and subfolders are kept.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.setting.CollectionSampleRateConfig;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.app.initialization.tasks.report.diskreport.BootDiskReporter;

import java.io.File;
import java.util.Random;

@TaskDescription(stage = "bootFinish",
        track = "io",
        constrains = "mainProcess")
public class CacheCleanTask extends BootTask implements Trigger {
    /**
     * Used for the external picture cache path, the internal cache dir, the music task deletion
     * and the disk reporter.
     */
    private Context context;

    public CacheCleanTask(Context context) {
        this.context = context;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        CollectionSampleRateConfig config = CoreSettingKeys.COLLECTION_SAMPLE_RATE_CONFIG.getValue();
        // The config must exist and have a positive rate; this also prevents a division by zero.
        // With rate 10, nextInt() % 10 is 0 for about one draw in ten, whatever its sign. With
        // rate 1 every boot passes.
        if (config != null
                && config.getDiskDetailSampleRate() > 0
                && new Random().nextInt() % config.getDiskDetailSampleRate() == 0) {
            ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().deleteMusicTask(context);
            deleteCachedFiles(StorageFileUtils.getExternalPictureCacheDir(context));
            // The internal cache dir is checked first so the picture subfolder path is only built
            // under an existing cache.
            File cache = context.getCacheDir();
            if (cache != null && cache.exists()) {
                deleteCachedFiles(new File(cache, "picture"));
            }

            // The report is collected after the deletions, so it reflects the cleaned disk.
            BootDiskReporter bootDiskReporter = new BootDiskReporter(context);
            bootDiskReporter.collect();
        }
    }

    /**
     * Deletes the direct files of a folder and does nothing for a null or absent folder. Any
     * exception, such as from a listing that cannot be read, is swallowed, so cleanup cannot fail
     * the boot task.
     */
    private void deleteCachedFiles(File folder) {
        try {
            if (folder != null && folder.exists()) {
                File[] files = folder.listFiles();

                for (File file : files) {
                    // Directories are skipped, and the result of delete is ignored.
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
