/*
 * Sets an Intent's data Uri; from Android N on, getFileProviderUri may supply a replacement, which
 * is used when it returns a different object.
 */
package com.ss.android.ugc.live.shortvideo.ve.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class ReRecordIntentLancet {
    private ReRecordIntentLancet() {
    }

    static Intent setData(Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri1 = ContextHook.ActivityHook.getFileProviderUri(uri);
            // Identity comparison; an unchanged reference falls through to setData(uri).
            if (uri1 != uri) {
                return intent.setData(uri1);
            }
        }
        return intent.setData(uri);
    }
}
