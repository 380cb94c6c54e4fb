/*
 * Picks the inflater for the form page layout: LifecycleAsyncInflater's prefixed inflater when
 * HOOK_LAYOUT_INFLATER reads true, else LayoutInflater.from(context).
 */
package com.ss.android.ugc.browser.live.fragment.ad;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FormAdLayoutInflaterProvider {

    static LayoutInflater createInflater(Context context) {
        boolean hookInflater;
        // A Throwable while reading the setting is treated as false, so the standard inflater is
        // used.
        try {
            hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            hookInflater = false;
        }
        return hookInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
                LayoutInflater.from(context);
    }
}
