/*
 * Chooses the LayoutInflater for a context: the platform inflater, or LifecycleAsyncInflater's
 * prefixed inflater when the HOOK_LAYOUT_INFLATER setting is on.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ViewInflater {
    static LayoutInflater createInflater(Context ctx) {
        boolean enable = false;
        // If reading the setting throws, enable stays false and the platform inflater is used.
        try {
            enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {

        }

        if (!enable) {
            return LayoutInflater.from(ctx);
        }

        return new LifecycleAsyncInflater.PrefixedLayoutInflater(ctx);
    }
}
