/*
 * Static hook for clicks in ShortVideoProcessShareActivity: the activity's own handler runs to
 * completion before ActionLogger.onViewClick is called, always with false.
 */
package com.ss.android.ugc.live.tools.share;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ShareActivityClickLancet {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ShortVideoProcessShareActivity activity, View view) {
        activity.ShortVideoProcessShareActivity__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
