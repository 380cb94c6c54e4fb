/*
 * Provides one static helper for callers in this package that attach a file Uri as intent data and
 * type.
 */
package com.ss.android.ugc.share.sharelet.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

/**
 * Android N 及以上将 file Uri 换成 FileProvider Uri，避免 android.os.FileUriExposedException
 */
public class IntentUtils {
  static Intent setDataAndType(Intent intent, Uri uri, String type) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Uri fileProviderUri = ContextHook.ActivityHook.getFileProviderUri(uri);
      // This is a reference comparison: the hook's Uri is used only when it is a different object,
      // and read and write grants are added so the receiver can open it. Otherwise the original
      // Uri is set unchanged.
      if (fileProviderUri != uri) {
        return intent.setDataAndType(fileProviderUri, type).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
      }
    }

    return intent.setDataAndType(uri, type);
  }
}
