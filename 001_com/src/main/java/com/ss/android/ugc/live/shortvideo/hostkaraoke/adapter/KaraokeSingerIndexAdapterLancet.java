/*
 * Does the same as KaraokeSingerAdapterLancet, for KaraokeSingerIndexAdapter rows. It reads the
 * HOOK_LAYOUT_INFLATER setting on every call, treats a failed read as off, and returns a
 * PrefixedLayoutInflater when the setting is on or LayoutInflater.from otherwise.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class KaraokeSingerIndexAdapterLancet {

    private KaraokeSingerIndexAdapterLancet() {
    }

    static LayoutInflater createInflater(Context context) {
        boolean enable;
        try{
            enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        }catch (Throwable t){
            enable = false;
        }
        return enable ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }

}
