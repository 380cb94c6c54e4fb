/*
 * Two intent helpers used by the ad open code. One sets an intent's data URI, using a
 * file-provider URI instead on API 24 and above when one is returned. The other queries matching
 * activities, holding the PackageManagerHooks class lock during the binder call when
 * ReflectionCache enables it.
 */
package com.ss.android.ugc.live.ad.adapter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;
import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.util.List;

public class AdIntentHelper {
    static Intent setIntentData(Intent i, Uri uri) {
        if (Build.VERSION.SDK_INT >= 24) {
            final Uri fileProviderUri = ContextHook.FileProviderHelper.getFileProviderUri(uri);
            // This is a reference comparison: the original uri is replaced only when
            // getFileProviderUri returns a different object.
            if (fileProviderUri != uri) {
                return i.setData(fileProviderUri);
            }
        }
        return i.setData(uri);
    }


    static List queryActivitiesSync(PackageManager packageManager, Intent intent, int flags) {
        if(!ReflectionCache.enableSyncBinder()) {
            return packageManager.queryIntentActivities(intent, flags);
        }
        List activitiesSynchronized;
        synchronized(PackageManagerHooks.class) {
            activitiesSynchronized = packageManager.queryIntentActivities(intent, flags);
        }
        return activitiesSynchronized;
    }

}
