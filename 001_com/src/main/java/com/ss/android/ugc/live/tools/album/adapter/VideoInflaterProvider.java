/*
 * Chooses the inflater for selected-video rows: an async lifecycle inflater when the quality
 * setting enables it, otherwise the context's standard inflater.
 */
package com.ss.android.ugc.live.tools.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class VideoInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean shouldHook;
        try {
            // Any Throwable from reading the setting leaves the flag false.
            shouldHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            shouldHook = false;
        }

        final LayoutInflater inflater = shouldHook
                ? new LifecycleAsyncInflater.a_2(context)
                : LayoutInflater.from(context);
        return inflater;
    }
}
