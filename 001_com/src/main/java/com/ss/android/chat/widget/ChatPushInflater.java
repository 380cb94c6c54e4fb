/*
 * Chooses the LayoutInflater for the chat push view. A quality setting flag selects a
 * PrefixedLayoutInflater; otherwise the inflater comes from ChatPushPerOpenView.getLayoutInflater.
 */
package com.ss.android.chat.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ChatPushInflater {
    static LayoutInflater createInflater(Context context) {
        boolean condition = false;
        // If reading the setting throws, the error is swallowed and the flag stays false, so the
        // fallback inflater is used.
        try {
            condition = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
        }
        return condition ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : ChatPushPerOpenView.getLayoutInflater(context);
    }
}
