/*
 * Sets an Intent's data URI. On API 24 and above it first passes the URI through
 * ContextHook.ActivityHook.getFileProviderUri and uses the result when that is a different object.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class SingerSearchResultFragmentLancet {
    private SingerSearchResultFragmentLancet() {
    }

    static Intent setIntentData(Intent intent, Uri data) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri hookedUri = ContextHook.ActivityHook.getFileProviderUri(data);
            if (hookedUri != data) {
                data = hookedUri;
                return intent.setData(data);
            }
        }

        return intent.setData(data);
    }
}
