/*
 * Picks the LayoutInflater from a quality setting: the prefixed lifecycle inflater when the
 * setting is on, the platform inflater otherwise.
 */
package com.ss.android.ugc.live.follow.recommend;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterHelper {

    static LayoutInflater createLayoutInflater(Context context) {
        boolean hookLayoutInflater = false;

        // Any failure reading the setting leaves the flag false, so LayoutInflater.from is the
        // fallback.
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }

        return hookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
            LayoutInflater.from(context);
    }

}
