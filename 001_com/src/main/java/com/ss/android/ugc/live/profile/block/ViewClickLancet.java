package com.ss.android.ugc.live.profile.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    // Runs the original click handling, then reports the clicked view.
    public static void onClickView(EcommerceShopClickListener listener, View view) {
        // The view is logged only if openShopClick returns normally.
        listener.openShopClick(view);
        ActionLogger.onViewClick(view,false);
    }
}
