/*
 * Chooses the LayoutInflater for the rank view holders from the HOOK_LAYOUT_INFLATER quality
 * setting.
 */
package com.ss.android.ugc.flame.rank.viewholders;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class RankInflaterFactory {
    static LayoutInflater createInflater(Context context) {
        boolean z;
        try {
            // Any Throwable while reading, such as a null from getValue(), is treated as false, so
            // this lookup can never stop inflation.
            z = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable th) {
            z = false;
        }
        // true gives a LifecycleAsyncInflater.PrefixedLayoutInflater; false gives
        // FlameRankAdapter.createDefaultInflater(context).
        return z ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : FlameRankAdapter.createDefaultInflater(context);
    }
}
