/*
 * Supplies the LayoutInflater for the preview pages: a prefixed lifecycle inflater when the
 * quality setting asks for one, and the standard inflater otherwise.
 */
package com.ss.android.ugc.live.shortvideo.album.view;

import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class KaraokePhotoDetailActivity$_lancet {

    private KaraokePhotoDetailActivity$_lancet() {
    }

    static android.view.LayoutInflater com_ss_android_ugc_live_lancet_CrashFixLancet_from(
            android.content.Context context
    ) {
        boolean hookLayoutInflater = false;
        // If reading the setting fails, the flag stays false and the standard inflater is
        // returned.
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        return hookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }


}
