/*
 * Picks the LayoutInflater used for search rows from a quality setting flag.
 */
package com.ss.android.ugc.live.search.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterHelper {

    static LayoutInflater createInflater(Context context) {
        // The flag starts false, so a setting read that throws, including a null value, falls back
        // to the platform inflater from LayoutInflater.from, as does a false value.
        boolean isHookOpen = false;
        try {
            isHookOpen = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable t) {
            // do nothing
        }

        return isHookOpen ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
