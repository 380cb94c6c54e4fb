/*
 * Picks the inflater used when the picture row has no preloaded view: the prefixed
 * LifecycleAsyncInflater inflater when the quality setting is on, otherwise LayoutInflater.from,
 * which is also the result if reading the setting throws.
 */
package com.ss.android.ugc.live.community.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class PicItemInflaterHelper {

    static LayoutInflater createInflater(Context context) {
        boolean isOpen = false;
        try {
            isOpen = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // setting unreadable: use the plain inflater
        }
        return isOpen ?
              new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
              LayoutInflater.from(context);
    }
}
