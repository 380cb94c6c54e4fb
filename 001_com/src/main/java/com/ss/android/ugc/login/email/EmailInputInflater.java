/*
 * Chooses the LayoutInflater for the email input screen from the HOOK_LAYOUT_INFLATER quality
 * setting.
 */
package com.ss.android.ugc.login.email;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class EmailInputInflater {

    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        // Any Throwable from reading the setting is swallowed, which leaves hook false and falls
        // back to from(context).
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : FullScreenEmailInputFragment.from(context);
    }
}
