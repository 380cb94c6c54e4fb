/*
 * Calls the address row's reward-tag handler first and then logs the click with ActionLogger.
 */
package com.ss.android.ugc.live.tools.poi.viewholder;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AddressClickLancet {
    public static void onClickView(AddressClickListener clickListener, View view) {
        clickListener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
