/*
 * Chooses the LayoutInflater for a context: a LifecycleAsyncInflater.PrefixedLayoutInflater when
 * the HOOK_LAYOUT_INFLATER quality setting is on, and NoticeViewHolderModule's default inflater
 * otherwise.
 */
package com.ss.android.ugc.live.notice.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater;
        // Any Throwable raised while reading the setting counts as off, so a failed lookup falls
        // back to the default inflater.
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
            hookLayoutInflater = false;
        }
        if (hookLayoutInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return NoticeViewHolderModule.createDefaultInflater(context);
    }
}
