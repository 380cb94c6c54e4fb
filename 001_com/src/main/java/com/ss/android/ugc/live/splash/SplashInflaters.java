/*
 * Chooses the layout inflater for the splash: a LifecycleAsyncInflater.PrefixedLayoutInflater when
 * the HOOK_LAYOUT_INFLATER quality setting is on, otherwise the inflater from
 * TopViewSplashHelper.createInflater.
 */
package com.ss.android.ugc.live.splash;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class SplashInflaters {
    static LayoutInflater createInflater(Context context) {
        // Starts false, so any failure reading the setting falls back to the helper's inflater.
        boolean supportHookInflater = false;
        try {
            // Any Throwable here, including errors as well as exceptions, is caught and ignored,
            // leaving the flag false.
            supportHookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        return supportHookInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : TopViewSplashHelper.createInflater(context);

    }
}
