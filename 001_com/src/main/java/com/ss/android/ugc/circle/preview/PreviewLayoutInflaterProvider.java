/*
 * Chooses the preview screen's inflater: a prefixed lifecycle inflater when a quality setting
 * enables it, otherwise the platform default.
 */
package com.ss.android.ugc.circle.preview;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class PreviewLayoutInflaterProvider {

    static LayoutInflater createInflater(Context context) {
        boolean isEnabled = false;
        // Any Throwable while reading the setting, even an Error, leaves the flag false, so the
        // default inflater is used.
        try {
            isEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            // fall back to the default inflater
        }

        return isEnabled ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
    }
}
