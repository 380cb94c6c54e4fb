/*
 * Chooses the LayoutInflater for the email reset-password screen from the HOOK_LAYOUT_INFLATER
 * quality setting.
 */
package com.ss.android.ugc.login.email;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class EmailResetPasswordInflater {

    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        // Any Throwable from reading the setting is swallowed, which leaves hook false and falls
        // back to from(context).
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : FullScreenEmailResetPasswordFragment.from(context);
    }
}
