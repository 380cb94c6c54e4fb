package com.ss.android.ugc.live.app.initialization.tasks.clean;

import android.content.Context;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Disk housekeeping after boot: deletes plain files left directly in the cache folder for more
 * than a week. Subfolders belong to their own caches and are left alone.
 */
@TaskDescription(constrains = "mainProcess", stage = "bootFinish", track = "delay_io", name = "DiskCleanTask")
public class DiskCleanCoreTask extends BootTask implements Trigger {
    private static final long MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(7);

    private final Context context;

    public DiskCleanCoreTask(Context context) {
        this.context = context;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        File cacheDir = context.getCacheDir();
        File[] files = cacheDir == null ? null : cacheDir.listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file.isFile() && now - file.lastModified() > MAX_AGE_MILLIS) {
                file.delete();
            }
        }
    }
}
