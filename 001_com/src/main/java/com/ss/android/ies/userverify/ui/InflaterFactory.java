/*
 * Returns a layout inflater for a context, choosing between the lifecycle-aware prefixed inflater
 * and PhotoUploadView's inflater according to a quality setting.
 */
package com.ss.android.ies.userverify.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterFactory {
    static LayoutInflater createInflater(Context context) {
        boolean lazyInit;
        try {
            lazyInit = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
            // Any error while reading the setting falls back to the plain inflater.
            lazyInit = false;
        }
        return (lazyInit ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
                PhotoUploadView.inflaterFrom(context));
    }
}
