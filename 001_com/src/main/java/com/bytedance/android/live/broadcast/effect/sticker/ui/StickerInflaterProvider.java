/*
 * Picks the LayoutInflater for sticker rows: the plain platform inflater, or the prefixed inflater
 * when the HOOK_LAYOUT_INFLATER quality setting is on.
 */
package com.bytedance.android.live.broadcast.effect.sticker.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class StickerInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hookInflater;
        try {
            hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        }
        catch(Throwable ignored) {
            hookInflater = false;
        }

        LayoutInflater inflater = !hookInflater ? LayoutInflater.from(context) : new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        return inflater;
    }
}
