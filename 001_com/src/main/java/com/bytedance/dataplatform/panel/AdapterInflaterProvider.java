/*
 * Picks the inflater for adapter rows: the prefixed lifecycle inflater when the
 * HOOK_LAYOUT_INFLATER quality setting reads true, otherwise the one SimpleRecycleAdapter
 * supplies; a setting read that throws counts as false.
 */
package com.bytedance.dataplatform.panel;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AdapterInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {

        }
        return hookLayoutInflater ?
                new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
                SimpleRecycleAdapter.access$600(context);
    }
}
