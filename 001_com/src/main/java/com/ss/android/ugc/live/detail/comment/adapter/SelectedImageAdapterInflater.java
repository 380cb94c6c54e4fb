/*
 * Returns the inflater for the selected-image adapter. A new PrefixedLayoutInflater from
 * LifecycleAsyncInflater is built on each call while HOOK_LAYOUT_INFLATER is on; otherwise
 * SelectedImageAdapter.access$600 supplies it.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class SelectedImageAdapterInflater {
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
        return hookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : SelectedImageAdapter.access$600(context);
    }
}
