/*
 * Returns either the prefixed async lifecycle inflater or LayoutInflater.from(context), depending
 * on the HOOK_LAYOUT_INFLATER quality setting.
 */
package com.ss.android.ugc.circle.debate.hotlist.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class DebateListLayoutInflater {
    // Uses the async lifecycle inflater when the quality setting enables the hook.
    static LayoutInflater createLayoutInflater(Context context) {
        boolean isOpenHook = false;
        // Any Throwable from reading the setting is swallowed and isOpenHook stays false, so a
        // failed read falls back to LayoutInflater.from(context).
        try {
            isOpenHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignore) {
        }
        return isOpenHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(
            context) : LayoutInflater.from(context);
    }
}
