/*
 * Two static helpers used when handing work to other apps. setFileProviderData sets an intent's
 * data, preferring the URI from ContextHook.ActivityHook.getFileProviderUri on API 24 and later
 * when it is a different object. queryActivities lists the activities that match an intent.
 */
package com.ss.android.ies.userverify.ui.zhima.alipay;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;
import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.util.List;

public class AlipayIntentHelper {

    /**
     * 设置FileProviderUri
     */
    static Intent setFileProviderData(Intent intent, Uri data) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri fileProviderUri = ContextHook.ActivityHook.getFileProviderUri(data);
            if (fileProviderUri != data) {
                return intent.setData(fileProviderUri);
            }
        }
        return intent.setData(data);
    }

    /**
     * When ReflectionCache.enableSyncBinder() is off, the query runs directly. When it is on, the
     * PackageManager call is serialised.
     */
    static List queryActivities(PackageManager packageManager, Intent intent, int flags) {
        if (!ReflectionCache.enableSyncBinder()) {
            return packageManager.queryIntentActivities(intent, flags);
        } else {
            // Locking on PackageManagerHooks.class makes this query mutually exclusive with any
            // other code that synchronises on the same class object.
            synchronized (PackageManagerHooks.class) {
                return packageManager.queryIntentActivities(intent, flags);
            }
        }
    }

}
