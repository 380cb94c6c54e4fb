/*
 * Called from RoomClickListener.onClick; opens the room first, then ActionLogger records the
 * click.
 */
package com.ss.android.ugc.live.feed.adapter.follow;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RoomClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(RoomClickListener target, View v) {
      target.onClickDelegate(v);
      ActionLogger.onViewClick(v, false);
    }
}
