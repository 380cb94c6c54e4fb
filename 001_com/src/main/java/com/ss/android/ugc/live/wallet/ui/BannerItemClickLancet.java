/*
 * Forwards banner image clicks to OpenWebClickListener.handleClick, then records the clicked view
 * through ActionLogger.onViewClick.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class BannerItemClickLancet {
    public static void onClickView(BannerItemViewHolder.OpenWebClickListener host, View view) {
        host.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
