package com.ss.android.ugc.live.flash.familyinfo;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

/**
 * Picks the inflater by a quality setting, falling back to the default when the setting is off or
 * cannot be read.
 */
public class LayoutInflaterHelper {
    // Uses the lifecycle-aware inflater when the quality setting enables the hook.
    static LayoutInflater createLayoutInflater(Context context) {
        // Starts false, so a failure to read the setting leaves the default inflater in use.
        boolean hookLayoutInflater = false;
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
            // setting unavailable: fall back to the default inflater
        }

        if (hookLayoutInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return AuthorFamilyView.access$600(context);
        }
    }
}
