package com.ss.android.ugc.live.tools.publish;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

/**
 * Reads the file, serialized on a shared lock when synchronized binder calls are enabled.
 */
public class BinderFileHolder {

    static File getBinderFile() {
        if (ReflectionCache.enableSyncBinder()) {
            // Locks on PackageManagerHooks.class, so this read waits for any other code
            // synchronized on that class.
            synchronized (PackageManagerHooks.class) {
                return PublishManager.getBinderFile();
            }
        } else {
            return PublishManager.getBinderFile();
        }
    }
}
