/*
 * Chooses which LayoutInflater the detail flame send code uses, based on the HOOK_LAYOUT_INFLATER
 * quality setting.
 */
package com.ss.android.ugc.flame.outsideserviceimp.detailflame;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterFactory {
    static LayoutInflater createInflater(Context context) {
        boolean z;
        // Any Throwable while reading the setting counts as false, including a null from
        // getValue() hitting booleanValue(), so inflation falls back to the default inflater.
        try {
            z = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable th) {
            z = false;
        }
        // true gives a LifecycleAsyncInflater.PrefixedLayoutInflater for the context; false gives
        // DetailFlameSendOperator.createDefaultInflater(context).
        return z ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : DetailFlameSendOperator.createDefaultInflater(context);
    }
}
