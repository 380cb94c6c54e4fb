/*
 * Chooses the LayoutInflater for a given context from the HOOK_LAYOUT_INFLATER quality setting.
 */
package com.ss.android.ugc.live.community.discovery.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CircleInflaterHelper {

    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        try {
            // Any Throwable while reading the setting leaves hook false, so a failed read falls
            // back to the second branch.
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
            // do nothing
        }

        return hook
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : CircleRankAdapter.access$600(context);
    }
}
