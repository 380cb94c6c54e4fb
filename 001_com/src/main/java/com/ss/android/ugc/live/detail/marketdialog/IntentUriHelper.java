package com.ss.android.ugc.live.detail.marketdialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class IntentUriHelper {

  // From Android N on, the data URI may be replaced by its FileProvider counterpart
  static Intent setDataWithFileProvider(Intent intent, Uri data) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Uri uri = ContextHook.ActivityHook.getFileProviderUri(data);
      // This is a reference comparison, so only a different Uri object from the hook replaces
      // data.
      if (uri != data) {
        return intent.setData(uri);
      }
    }

    // Below N, or when the hook returns the same object, data is set unchanged. setData returns
    // this intent.
    return intent.setData(data);
  }
}
