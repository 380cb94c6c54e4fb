/*
 * Returns a LayoutInflater for a context: the lifecycle-aware prefixed async inflater when the
 * HOOK_LAYOUT_INFLATER quality setting is on, and the plain system inflater otherwise.
 */
package com.ss.android.ugc.live.profile.like.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

/**
 *将XML创建With判断是否需要开启Async加载
 */
public class InflaterProvider {
    static LayoutInflater create(Context context) {
        boolean needHook = false;
        // Any failure while reading the setting is swallowed, so needHook stays false and the
        // caller gets LayoutInflater.from.
        try {
            needHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
        }
        if (needHook) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return LayoutInflater.from(context);
    }
}
