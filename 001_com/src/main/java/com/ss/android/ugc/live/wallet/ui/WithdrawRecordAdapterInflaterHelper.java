/*
 * Chooses the layout inflater for WithdrawRecordAdapter. It returns the prefixed lifecycle async
 * inflater when the quality setting is on, and otherwise the adapter's own inflater.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class WithdrawRecordAdapterInflaterHelper{
    static LayoutInflater createLayoutInflater(Context context){
        boolean hook = false;
        // A throw while reading the setting is ignored and counts as off.
        try{
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        }catch(Throwable $ignore){
        }
        if(hook){
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }else{
            return WithdrawRecordAdapter.createLayoutInflater(context);
        }
    }
}
