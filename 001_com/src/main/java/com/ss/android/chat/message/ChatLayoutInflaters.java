/*
 * Chooses the LayoutInflater for chat screens: the prefixed async inflater when the
 * HOOK_LAYOUT_INFLATER setting is on, otherwise the one returned by
 * ChatMessageActivity.access$600.
 */
package com.ss.android.chat.message;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ChatLayoutInflaters {
    static LayoutInflater createInflater(Context context) {
        boolean hooked = false;
        try {
            hooked = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // an unreadable setting falls back to the default inflater
        }
        return hooked ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : ChatMessageActivity.access$600(context);
    }
}
