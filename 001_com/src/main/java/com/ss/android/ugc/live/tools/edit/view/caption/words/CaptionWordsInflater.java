/*
 * Chooses the LayoutInflater for caption words views: a
 * LifecycleAsyncInflater.PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER setting is on,
 * otherwise what CaptionWordsAdapter.access$600 gives.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.words;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CaptionWordsInflater {

    static LayoutInflater createInflater(Context context) {
        // Stays false if reading the setting throws, because every Throwable is swallowed, so the
        // fallback inflater is used.
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : CaptionWordsAdapter.access$600(context);
    }
}
