/*
 * Static helpers: one sets an intent's data URI, and the other runs MobileInputFragment's click
 * handling and then logs the click.
 */
package com.ss.android.ugc.livemobile.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.lancet.ContextHook;

public class IntentDataHelper {
  static Intent setIntentData(Intent intent, Uri uri) {
    if (Build.VERSION.SDK_INT >= 24) {
      Uri fileProviderUri = ContextHook.ActivityHook.getFileProviderUri(uri);
      // This is a reference comparison, so the provider URI is used whenever it is a different
      // object, even if it is equal to the input.
      if (fileProviderUri != uri) {
        return intent.setData(fileProviderUri);
      }
    }
    return intent.setData(uri);
  }

  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(MobileInputFragment target, View view) {
    // The handler runs before the log call, so an exception in it means the click is never logged.
    target.MobileInputFragment__onClick$___twin___(view);

    ActionLogger.onViewClick(view, false);
  }
}
