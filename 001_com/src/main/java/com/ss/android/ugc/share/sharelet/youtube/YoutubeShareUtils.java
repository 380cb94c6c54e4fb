/*
 * Small helpers for the YouTube sign-in code: a package-info lookup serialized under a lock when
 * ReflectionCache.enableSyncBinder() is true, toasts built on the application context, and show
 * calls that swallow failures.
 */
package com.ss.android.ugc.share.sharelet.youtube;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class YoutubeShareUtils {
  static PackageInfo getPackageInfoSafely(PackageManager pm, String packageName, int flag)
      throws PackageManager.NameNotFoundException {
    if (!ReflectionCache.enableSyncBinder()) {
      return pm.getPackageInfo(packageName, flag);
    }
    synchronized (PackageManagerHooks.class) {
        return pm.getPackageInfo(packageName, flag);
    }
  }

  static Toast makeToast(Context context, CharSequence text, int duration) {
    // Using the application context keeps the toast from holding on to the caller.
    return Toast.makeText(context.getApplicationContext(), text, duration);
  }

  static void showDialogSafely(Dialog dialog) {
    try {
      dialog.show();
    } catch (Throwable throwable) {
      //ignore
    }
  }

  static void showToastSafely(Toast toast) {
    try {
      // The toast first passes through ToastUtils.hookToast, and the returned toast is the one
      // shown. Exceptions are ignored.
      Toast newtoast = ToastUtils.hookToast(toast);
      newtoast.show();
    } catch (Exception e) {
      //ignore
    }
  }
}
