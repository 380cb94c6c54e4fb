/*
 * Chooses the LayoutInflater for a context based on the HOOK_LAYOUT_INFLATER quality setting.
 */
package com.ss.android.ugc.live.notice.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class NoticeLayoutInflater {

    static LayoutInflater createLayoutInflater(Context context) {
        boolean hook = false;
        // Any Throwable while reading the setting leaves hook false, so a failed read falls back
        // to the module's inflater instead of crashing.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignore) {
        }
        // When hook is true, a new LifecycleAsyncInflater.PrefixedLayoutInflater is built for the
        // context; otherwise NotificationViewHolderModule.access$600 supplies the inflater.
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
                NotificationViewHolderModule.access$600(context);
    }
}
