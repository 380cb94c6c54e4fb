/*
 * Returns the inflater that CommentAdapter uses for its placeholder and empty rows. A new
 * PrefixedLayoutInflater is built on each call while HOOK_LAYOUT_INFLATER is on; otherwise
 * LayoutInflater.from is used.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CommentLayoutInflater {
    /**
     * Returns the async inflater when the quality setting enables it.
     */
    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater;
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            hookLayoutInflater = false;
        }
        return hookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
