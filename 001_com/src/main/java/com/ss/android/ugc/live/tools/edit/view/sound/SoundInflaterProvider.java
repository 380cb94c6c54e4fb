/*
 * Chooses the LayoutInflater for sound effect views from a quality setting: the async lifecycle
 * inflater when it is on, otherwise SoundEffectAdapter.instance.
 */
package com.ss.android.ugc.live.tools.edit.view.sound;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class SoundInflaterProvider {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            // Any error while reading the setting leaves the flag false.
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        return hookLayoutInflater ? new LifecycleAsyncInflater.a_2(context) : SoundEffectAdapter.instance(context);
    }
}
