/*
 * Picks the inflater for the video row's fallback path: LifecycleAsyncInflater's prefixed inflater
 * when the HOOK_LAYOUT_INFLATER quality setting is on, and the context's standard one when the
 * setting is off or reading it throws.
 */
package com.ss.android.ugc.live.community.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ItemInflaterHelper {

    static LayoutInflater createInflater(Context context) {
        boolean isOpen = false;
        try {
            isOpen = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // setting unreadable: use the plain inflater
        }

        return isOpen ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);

    }

}
