/*
 * Chooses the LayoutInflater for KaraokeSingerAdapter rows: a PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER quality setting is on, otherwise LayoutInflater.from. Any Throwable while
 * reading the setting counts as off, so inflation still works.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class KaraokeSingerAdapterLancet {

    private KaraokeSingerAdapterLancet() {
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
