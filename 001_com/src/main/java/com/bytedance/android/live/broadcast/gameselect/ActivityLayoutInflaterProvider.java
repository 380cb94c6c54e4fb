/*
 * Chooses the inflater for the game-select dialog's root view. When the HOOK_LAYOUT_INFLATER
 * quality setting is on, it returns a PrefixedLayoutInflater; otherwise it returns the context's
 * standard inflater.
 */
package com.bytedance.android.live.broadcast.gameselect;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ActivityLayoutInflaterProvider {

    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;
        // Any Throwable while reading the setting leaves the flag false, so the standard inflater
        // is used.
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {

        }
        return hookLayoutInflater
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
    }
}
