/*
 * Picks the LayoutInflater for comment views based on the HOOK_LAYOUT_INFLATER quality setting.
 */
package com.ss.android.ugc.live.detail.comment.vm;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CommentInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean result = false;
        // A failure reading the setting counts as false, so the inflater from
        // AudioCommentGuideViewModel.access$600 is used instead of a PrefixedLayoutInflater.
        try {
            result = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        return result ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : AudioCommentGuideViewModel.access$600(context);
    }
}
