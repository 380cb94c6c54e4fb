/*
 * Routes an intent's data through ContextHook.ActivityHook.getFileProviderUri on API 24 and above,
 * and sets that URI only when the call returns a different object; otherwise it sets the given URI
 * unchanged.
 */
package com.ss.android.ugc.live.shortvideo.ve.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class KaraokeVeAddMvFragment$3$_lancet {
  private KaraokeVeAddMvFragment$3$_lancet() {
  }

  static Intent com_ss_android_ugc_live_lancet_Target26Lancet$IntentLancet_setData(Intent intent, Uri uri) {
    if (Build.VERSION.SDK_INT >= 24) {
      Uri fileProviderUri = ContextHook.ActivityHook.getFileProviderUri(uri);
      if(fileProviderUri != uri) {
        return intent.setData(fileProviderUri);
      }
    }

    return intent.setData(uri);
  }
}
