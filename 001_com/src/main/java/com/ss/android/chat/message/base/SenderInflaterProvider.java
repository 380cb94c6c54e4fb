/*
 * Supplies the inflater for sent-message rows: a new PrefixedLayoutInflater on each call when
 * HOOK_LAYOUT_INFLATER is on, otherwise the context's standard inflater. Any exception while
 * reading the setting counts as off.
 */
package com.ss.android.chat.message.base;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class SenderInflaterProvider {
    static LayoutInflater inflaterFor(Context context) {
        boolean hookLayoutInflater = false;
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        if (hookLayoutInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return LayoutInflater.from(context);
    }
}
