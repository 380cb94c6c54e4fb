/*
 * Two media helpers. setIntentDataUri attaches a URI to an intent, and on Android N and later it
 * uses the URI returned by ContextHook when that is a different object. getCameraSaveDir returns
 * the external storage root, reading it under a lock on PackageManagerHooks.class when
 * ReflectionCache.enableSyncBinder() is true.
 */
package com.ss.android.ugc.live.download2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.ss.android.ugc.live.lancet.ContextHook;
import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

public class MediaStoreHelper2 {

    static Intent setIntentDataUri(Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = ContextHook.ActivityHook.getFileProviderUri(uri);
            if (fileUri != uri) {
                return intent.setData(fileUri);
            }
        }
        return intent.setData(uri);
    }

    static File getCameraSaveDir() {
        File cameraSaveDir = null;
        if (!ReflectionCache.enableSyncBinder()) {
            cameraSaveDir = Environment.getExternalStorageDirectory();
        } else {
            // Holding this lock serialises the read with any other code that locks the same class
            // object.
            synchronized (PackageManagerHooks.class) {
                cameraSaveDir = Environment.getExternalStorageDirectory();
            }
        }
        return cameraSaveDir;
    }
}
