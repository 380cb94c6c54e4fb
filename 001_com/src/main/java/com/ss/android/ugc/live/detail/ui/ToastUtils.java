/*
 * Builds toasts from the application context through FeedDetailFragment.makeToast and shows them
 * through ToastHookUtils, ignoring any exception raised while showing.
 */
package com.ss.android.ugc.live.detail.ui;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastHookUtils;

public class ToastUtils {
    static Toast makeToast(Context context, int resId, int duration) {
        return FeedDetailFragment.makeToast(context.getApplicationContext(), resId, duration);
    }

    static void showToast(Toast toast) {
        // If hookToast or show throws, the toast is simply not shown and the caller sees no error.
        try {
            ToastHookUtils.hookToast((Toast)toast).show();
        }
        catch (Exception ignored) {
        }
    }
}
