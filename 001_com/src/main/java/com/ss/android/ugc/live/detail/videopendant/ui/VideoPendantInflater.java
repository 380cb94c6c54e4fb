/*
 * Chooses the LayoutInflater for pendant views: a LifecycleAsyncInflater.PrefixedLayoutInflater
 * when the HOOK_LAYOUT_INFLATER setting is true, otherwise one from VideoPendantRewardView.
 */
package com.ss.android.ugc.live.detail.videopendant.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class VideoPendantInflater {

    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            // Any Throwable here, including a null setting value failing to unbox, leaves the flag
            // false.
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
        }
        return hookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : VideoPendantRewardView.access$600(context);
    }
}
