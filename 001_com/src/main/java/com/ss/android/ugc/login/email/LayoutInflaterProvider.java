/*
 * Picks the layout inflater: when the HOOK_LAYOUT_INFLATER setting is true it returns a
 * PrefixedLayoutInflater, otherwise the plain default one.
 */
package com.ss.android.ugc.login.email;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hookEnabled = false;
        try {
            // Any failure while reading the setting leaves the flag false.
            hookEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable th) {
        }
        return hookEnabled ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : FullScreenEmailCaptchaFragment.defaultInflater(context);
    }
}
