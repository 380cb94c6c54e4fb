/*
 * Picks the layout inflater for the mix audio adapter: when the quality setting is on it returns a
 * prefixed inflater from the async inflater library, otherwise the platform default.
 */
package com.ss.android.ugc.live.shortvideo.karaok.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class NewMixAudioAdapter$_lancet {
    private NewMixAudioAdapter$_lancet() {
    }

    static LayoutInflater com_ss_android_ugc_live_lancet_CrashFixLancet_from(Context context) {
        boolean needHook = false;
        try {
            // If reading the setting throws, the error is dropped and needHook stays false, so the
            // platform inflater is used.
            needHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        if (needHook) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return LayoutInflater.from(context);
        }
    }
}
