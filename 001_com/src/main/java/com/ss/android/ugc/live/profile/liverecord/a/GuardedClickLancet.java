/*
 * GuardedClickListener.onClick delegates to this static entry, so the click logging stays outside
 * the listener.
 */
package com.ss.android.ugc.live.profile.liverecord.a;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class GuardedClickLancet {
    // Runs the click handler, then reports the click
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(GuardedClickListener target, View view){
        target.onGuardedClick(view);
        ActionLogger.onViewClick(view,false);
    }
}
