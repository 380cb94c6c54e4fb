/*
 * Reads package info through the package manager, calling it directly unless
 * ReflectionCache.enableSyncBinder() is true, in which case the call is serialized under a lock on
 * PackageManagerHooks.class. NameNotFoundException propagates to the caller.
 */
package com.ss.android.ugc.share.sharelet.whatsapp;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class PackageInfoHelper {
  static PackageInfo getPackageInfoSafely(PackageManager pm, String packageName, int flag)
      throws PackageManager.NameNotFoundException {
    if (!ReflectionCache.enableSyncBinder()) {
      return pm.getPackageInfo(packageName, flag);
    }
    synchronized (PackageManagerHooks.class) {
        return pm.getPackageInfo(packageName, flag);

    }
  }
}
