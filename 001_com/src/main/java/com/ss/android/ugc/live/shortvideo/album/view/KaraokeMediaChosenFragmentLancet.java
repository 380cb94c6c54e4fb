/*
 * Sets an intent's data URI; on Android N and later the URI first goes through ContextHook's
 * file-provider conversion, and a differently returned object replaces it.
 */
package com.ss.android.ugc.live.shortvideo.album.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

/**
 * Lancet hook code for class: com.ss.android.ugc.live.shortvideo.album.view.KaraokeMediaChosenFragment
 */
public class KaraokeMediaChosenFragmentLancet {
    private KaraokeMediaChosenFragmentLancet() {}

    static Intent setIntentData(Intent intent, Uri data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = ContextHook.ActivityHook.getFileProviderUri(data);
            // Compares references: getting the same object back means no conversion, so the
            // original URI is set.
            if(uri != data) {
                return intent.setData(uri);
            }
        }

        return intent.setData(data);
    }

}
