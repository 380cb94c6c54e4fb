/*
 * Chooses the LayoutInflater for a context: the prefixed inflater from LifecycleAsyncInflater when
 * the HOOK_LAYOUT_INFLATER setting is true, otherwise CameraPagerSlidingTabStrip's default
 * inflater.
 */
package com.ss.android.ugc.live.tools.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hookEnabled = false;

        try {
            // A failing read, including a null value failing to unbox, leaves the flag false and
            // selects the default inflater.
            hookEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch(Throwable throwable){
            //ignore
        }

        return hookEnabled ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : CameraPagerSlidingTabStrip.createDefaultInflater(context);
    }
}
