/*
 * Returns the LayoutInflater for a cell factory, choosing the prefixed one only when the
 * HOOK_LAYOUT_INFLATER setting reads true.
 */
package com.ss.android.ugc.live.nav.cell.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterHelper {
    static LayoutInflater createLayoutInflater(Context context) {
        // The false default covers a setting that cannot be read, because the catch swallows every
        // Throwable.
        boolean needHookLayoutInflater = false;
        try{
                    needHookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
            }catch(Throwable e){
            // setting unavailable: fall back to the default inflater
        }

        // When the flag is false the inflater is taken from NavCellHolder.CellFactory.access$600
        // with the same context.
        return needHookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : NavCellHolder.CellFactory.access$600(context);
    }
}
