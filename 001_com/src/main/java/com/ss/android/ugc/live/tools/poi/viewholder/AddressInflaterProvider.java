/*
 * Returns the inflater for address rows: the prefixed async-lifecycle inflater when the quality
 * setting is on, else the standard one.
 */
package com.ss.android.ugc.live.tools.poi.viewholder;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AddressInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean isEnabled = false;
        try {
            // A Throwable from reading the setting is swallowed and leaves the flag false, so the
            // standard inflater is used.
            isEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
        }
        if (isEnabled) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return LayoutInflater.from(context);
    }
}
