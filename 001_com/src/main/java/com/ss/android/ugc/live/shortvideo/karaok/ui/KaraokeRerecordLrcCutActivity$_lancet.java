package com.ss.android.ugc.live.shortvideo.karaok.ui;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

/**
 * Static toast helpers; never instantiated.
 */
public class KaraokeRerecordLrcCutActivity$_lancet {
    private KaraokeRerecordLrcCutActivity$_lancet() {
    }

    // Builds the toast on the application context.
    static Toast com_ss_android_ugc_live_lancet_ToastLancet_makeText(Context context, int resId, int duration) {
        return Toast.makeText(context.getApplicationContext(), resId, duration);
    }

    // Shows the hooked toast, ignoring any failure while showing it.
    static void com_ss_android_ugc_live_lancet_ToastLancet_toastShow(Toast toast) {
        // Any exception while showing the toast is swallowed.
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception e) {
        }
    }
}
