/*
 * Chooses the inflater for the game grid's item views. It returns a PrefixedLayoutInflater when
 * the HOOK_LAYOUT_INFLATER quality setting is on and LayoutInflater.from(context) otherwise. Any
 * Throwable while reading the setting leaves the flag false.
 */
package com.bytedance.android.live.broadcast.gameselect;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {

    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {

        }
        return hookLayoutInflater
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
    }
}
