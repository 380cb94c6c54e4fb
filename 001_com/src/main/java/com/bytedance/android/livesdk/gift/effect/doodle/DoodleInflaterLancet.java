/*
 * Holds two static hooks for DoodleGiftDialogFragment. onClickView runs the fragment's
 * dispatchClick and then logs the click. createLayoutInflater picks the inflater from a quality
 * setting.
 */
package com.bytedance.android.livesdk.gift.effect.doodle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class DoodleInflaterLancet {
    public static void onClickView(DoodleGiftDialogFragment instance, View v) {
        instance.dispatchClick(v);
        ActionLogger.onViewClick(v,false);
    }

    /**
     * Uses the lifecycle-aware inflater when the setting enables it, the default one otherwise.
     */
    static LayoutInflater createLayoutInflater(Context context) {
        boolean hook;
        // Any failure while reading the setting, including an Error, falls back to false, so the
        // access$600 path is used.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            hook = false;
        }
        if (hook) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return DoodleGiftDialogFragment.access$600(context);
    }
}
