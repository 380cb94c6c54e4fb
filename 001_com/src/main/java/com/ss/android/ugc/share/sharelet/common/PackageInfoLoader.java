/*
 * Wraps PackageManager.getPackageInfo for this package's callers and locks only when
 * ReflectionCache.enableSyncBinder() returns true.
 */
package com.ss.android.ugc.share.sharelet.common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

/**
 * 开启同步 binder 时，串行处理 binder 请求
 */
public class PackageInfoLoader {
  static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flag) throws PackageManager.NameNotFoundException {

    if (ReflectionCache.enableSyncBinder()) {
      // The lock is the PackageManagerHooks class object, so this call waits on any other code
      // synchronized on that same class. NameNotFoundException passes to the caller in both
      // branches.
      synchronized (PackageManagerHooks.class) {
        return packageManager.getPackageInfo(packageName, flag);
      }
    } else {
      return packageManager.getPackageInfo(packageName, flag);
    }
  }
}
