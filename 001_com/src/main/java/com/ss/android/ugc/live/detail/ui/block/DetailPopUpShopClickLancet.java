/*
 * Runs the pop-up shop click handler on the listener first, then records the click through
 * ActionLogger with false as its second argument.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DetailPopUpShopClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(DetailPopUpShopClickListener listener, View view) {
        listener.onPopUpShopClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
