/*
 * Chooses the inflater for the experiment panel's layouts: the prefixed lifecycle inflater when
 * HOOK_LAYOUT_INFLATER is true, otherwise LayoutInflater.from; any Throwable while reading falls
 * back to that standard one.
 */
package com.bytedance.dataplatform.panel;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {

        }
        return hookLayoutInflater ?
                new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
                LayoutInflater.from(context);
    }
}
