/*
 * Wraps two platform calls. One sets an Intent's data URI, swapped on Android N and later for the
 * file provider URI the hook returns when that differs; the other reads package info, under a
 * class-wide lock when a switch says so.
 */
package com.ss.android.ugc.core.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;
import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class PackageCompatUtils {
    static Intent setDataCompat(Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri targetUri = ContextHook.ActivityHook.getFileProviderUri(uri);
            // Reference comparison: only a distinct object returned by the hook replaces the
            // original URI.
            if (targetUri != uri) {
                return intent.setData(targetUri);
            }
        }

        return intent.setData(uri);
    }

    static PackageInfo getPackageInfoCompat(PackageManager pm, String pkgName, int flags)
        throws PackageManager.NameNotFoundException {
        //根据开关的返回结果来决定是否要加锁
        if (!ReflectionCache.enableSyncBinder()) {
            return pm.getPackageInfo(pkgName, flags);
        }

        // Locking on PackageManagerHooks.class serializes these calls with any other code
        // synchronized on that class.
        synchronized (PackageManagerHooks.class) {
            return pm.getPackageInfo(pkgName, flags);
        }
    }
}
