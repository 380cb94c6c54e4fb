/*
 * Holds two helpers for the draft list. getDraftFile gets a File through
 * DraftCellClickListener.access$600 and takes the LancetHelper class lock only when
 * ReflectionCache.enableSyncBinder is true. The click method runs the cell click body and then
 * reports the view to ActionLogger.
 */
package com.ss.android.ugc.live.tools.tab;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.lancet.LancetHelper;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

public class DraftFileHelper {

    static File getDraftFile() {
        File file;
        if (!ReflectionCache.enableSyncBinder()) {
            file = DraftListAdapter.DraftViewHolder.DraftCellClickListener.access$600();
        } else {
            // With the switch on, callers taking this path are serialized on LancetHelper.class,
            // as is any other code that locks on that class.
            synchronized (LancetHelper.class) {
                file = DraftListAdapter.DraftViewHolder.DraftCellClickListener.access$600();

            }
        }
        return file;
    }

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(DraftListAdapter.DraftViewHolder.DraftCellClickListener bridge, View view) {
        com.ss.android.ugc.live.tools.tab.DraftListAdapter$DraftViewHolder$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
