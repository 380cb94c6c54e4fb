/*
 * Picks the LayoutInflater used for the live window views, based on a quality setting.
 */
package com.ss.android.ugc.browser.live.fragment;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {

    static LayoutInflater createInflater(Context context) {
        // Starts as false, and any error while reading HOOK_LAYOUT_INFLATER leaves it false, so
        // the plain LayoutInflater.from(context) is used.
        boolean usePrefixedLayoutInflater = false;
        try {
            usePrefixedLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // fall back to the default inflater
        }

        LayoutInflater inflater;
        if (usePrefixedLayoutInflater)
            inflater = new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        else
            inflater = LayoutInflater.from(context);
        return inflater;

    }

}
