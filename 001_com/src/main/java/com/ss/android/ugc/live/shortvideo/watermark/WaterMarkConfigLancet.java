package com.ss.android.ugc.live.shortvideo.watermark;

import android.os.Environment;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

public class WaterMarkConfigLancet {

    private WaterMarkConfigLancet() {
    }

    // Runs the binder call under a global lock when binder sync is enabled.
    static File getExternalStorageDirectorySynced() {
        if (!ReflectionCache.enableSyncBinder()) {
            return Environment.getExternalStorageDirectory();
        } else {
            // Locking on PackageManagerHooks.class makes this call wait for any other code holding
            // that same class lock.
            synchronized (PackageManagerHooks.class) {
                return Environment.getExternalStorageDirectory();
            }
        }
    }
}
