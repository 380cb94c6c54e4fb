/*
 * RecordLivingClickListener.onClick delegates to this static entry, so the holder's play check and
 * the ActionLogger call happen in one place.
 */
package com.ss.android.ugc.live.profile.liverecord.a;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RecordLivingClickLancet {
    // Runs the click handler, then reports the click
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(RecordLivingClickListener target, View view){
        target.onLivingClick(view);
        ActionLogger.onViewClick(view,false);
    }
}
