/*
 * Picks the LayoutInflater used to inflate feed cells, based on a quality setting.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ViewInflaterUtil {

    static LayoutInflater createInflater(Context context) {
        boolean hook;
        // If the setting cannot be read for any reason, the standard inflater is used rather than
        // failing the inflation.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignore) {
            hook = false;
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
