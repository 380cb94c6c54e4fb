/*
 * Picks the LayoutInflater for a cell item group according to the HOOK_LAYOUT_INFLATER quality
 * setting.
 */
package com.ss.android.ugc.live.nav.cell.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class HookedLayoutInflaterHelper {
    static LayoutInflater createHookedInflater(Context context) {
        // Starts as false, so any Throwable thrown while the setting is read leaves the plain
        // inflater selected.
        boolean hooked = false;
        try{
                    hooked = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
            }catch(Throwable e){
            // setting unavailable: fall back to the default inflater
        }

        // A true setting builds a new LifecycleAsyncInflater.PrefixedLayoutInflater for the
        // context; otherwise the inflater comes from PageCellItemGroup.access$600.
        return hooked ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : PageCellItemGroup.access$600(context);
    }
}
