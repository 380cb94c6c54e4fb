/*
 * Replacement Toast calls for the activity. makeText always builds the toast from the application
 * context through access$000, and toastShow displays it via ToastUtils.hookToast.
 */
package com.ss.android.ugc.live.shortvideo.album.view;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

public class KaraokeVideoCutActivity$_lancet {
    private KaraokeVideoCutActivity$_lancet() {
    }

    static Toast com_ss_android_ugc_live_lancet_ToastLancet_makeText(Context context, CharSequence text, int duration) {
        return KaraokeVideoCutActivity.access$000(context.getApplicationContext(), text, duration);
    }

    static void com_ss_android_ugc_live_lancet_ToastLancet_toastShow(Toast toast) {
        // Any exception from hooking or showing is swallowed, so a failed toast never reaches the
        // caller.
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception e) {
        }
    }
}
