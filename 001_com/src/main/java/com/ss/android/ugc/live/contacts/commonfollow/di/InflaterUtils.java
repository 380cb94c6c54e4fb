/*
 * Chooses the inflater for list rows: the prefixed inflater from the async inflation library when
 * the HOOK_LAYOUT_INFLATER setting is on, otherwise the standard one.
 */
package com.ss.android.ugc.live.contacts.commonfollow.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterUtils {

    static LayoutInflater createInflater(Context context) {
        boolean isHook = false;
        // Any error while reading the setting is swallowed, and the standard LayoutInflater is
        // used.
        try {
            isHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
        }
        return isHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }

}
