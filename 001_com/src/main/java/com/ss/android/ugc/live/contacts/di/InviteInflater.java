/*
 * Chooses the LayoutInflater for invite list items. It returns
 * LifecycleAsyncInflater.PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER setting is on and
 * the context's standard inflater otherwise.
 */
package com.ss.android.ugc.live.contacts.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InviteInflater {

    static LayoutInflater createInflater(Context context) {
        boolean isInflate = false;
        // Any failure while reading the setting, including a null value during unboxing, falls
        // back to the standard inflater.
        try {
            isInflate = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
            isInflate = false;
        }

        if (isInflate) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }

        return LayoutInflater.from(context);
    }
}
