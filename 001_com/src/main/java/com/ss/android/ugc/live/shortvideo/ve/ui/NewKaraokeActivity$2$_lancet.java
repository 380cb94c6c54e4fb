/*
 * Sets an Intent's data URI; on API 24 and above the URI first goes through
 * ContextHook.ActivityHook.getFileProviderUri, and the result is used when it differs.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class NewKaraokeActivity$2$_lancet {
    private NewKaraokeActivity$2$_lancet() {
    }

    static Intent com_ss_android_ugc_live_lancet_Target26Lancet$IntentLancet_setData(Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri fileProviderUri = ContextHook.ActivityHook.getFileProviderUri(uri);
            // Reference comparison: a returned object other than the input replaces the URI, while
            // the same object leaves the original in place.
            if (fileProviderUri != uri) {
                return intent.setData(fileProviderUri);
            }
            return intent.setData(uri);
        }
        return intent.setData(uri);
    }
}
