package com.ss.android.ugc.live.tools.hashtag.viewholder;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

/**
 * Chooses the LayoutInflater used for TitleHolder rows.
 */
public class TitleHolderInflater {
    // Uses the lifecycle inflater when the layout inflater hook setting is on, else the plain one.
    static LayoutInflater obtainInflater(Context context) {
        boolean hasHook = false;
        // Any error while reading the setting leaves hasHook false, including a null value that
        // fails to unbox.
        try {
            hasHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable ignore) {}
        return hasHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
