/*
 * Sets an Intent's data URI; on Android N (API 24) or later it first asks the activity hook for a
 * file-provider form of the URI and uses that if a different object comes back.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class IntentDataLancet {
    private IntentDataLancet() {}

    static Intent setIntentData(Intent intent, Uri uri) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fixedUri = ContextHook.ActivityHook.getFileProviderUri(uri);
            if (fixedUri != uri) {
                return intent.setData(fixedUri);
            }
        }

        return intent.setData(uri);
    }
}
