/*
 * Wraps Intent.setData so that on API 24 and later the uri first passes through ActivityHook's
 * file provider lookup; SingerSearchResultFragment uses it when building its feedback intent.
 */
package com.ss.android.ugc.live.shortvideo.music.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ActivityHook;

public class SingerSearchResultFragment$_lancet {
    private SingerSearchResultFragment$_lancet() {
    }

    static Intent com_ss_android_ugc_live_lancet_Target26Lancet$IntentLancet_setData(Intent ins, Uri data) {
        // From API 24 on, file uris are swapped for file provider uris
        if (Build.VERSION.SDK_INT >= 24) {
            Uri tempData = ActivityHook.INSTANCE.getFileProviderUri(data);
            // This compares references, so only a different object counts as a replacement;
            // otherwise the original uri is set below.
            if (tempData != data) {
                return ins.setData(tempData);
            }
        }

        return ins.setData(data);
    }
}
