/*
 * Wraps PackageManager.queryIntentActivities. It serializes calls on the LancetHelper class lock
 * when ReflectionCache.enableSyncBinder() is true, and calls directly otherwise. The raw List
 * holds ResolveInfo entries.
 */
package com.ss.android.ugc.share.sharelet.instagram;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.LancetHelper;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.util.List;

public class ResolveHelper {
    static List queryActivities(PackageManager pm,Intent intent,int flags ) {
        if (ReflectionCache.enableSyncBinder()) {
            synchronized (LancetHelper.class) {
                return pm.queryIntentActivities(intent, flags);
            }
        } else {
            return pm.queryIntentActivities(intent, flags);
        }
    }
}
