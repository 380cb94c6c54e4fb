/*
 * Chooses the LayoutInflater used by the video-detail bubble views from the HOOK_LAYOUT_INFLATER
 * quality setting.
 */
package com.ss.android.ugc.flame.videodetailflame;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class VideoDetailLayoutInflaterProvider {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean hook;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            hook = false;
        }
        // When true, a PrefixedLayoutInflater is built for the context; otherwise
        // FlameBubbleOperator.access$800 supplies the inflater.
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : FlameBubbleOperator.access$800(context);
    }

}
