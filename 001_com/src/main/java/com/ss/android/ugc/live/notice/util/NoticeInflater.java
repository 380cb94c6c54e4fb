/*
 * Picks the layout inflater for notice views: the prefixed lifecycle async inflater when the
 * hook-inflater quality setting is on, otherwise the context's standard inflater.
 */
package com.ss.android.ugc.live.notice.util;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class NoticeInflater {
    static LayoutInflater createInflater(Context context) {
        boolean hookInflater = false;
        try {
            hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
        }
        if (hookInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return LayoutInflater.from(context);
    }
}
