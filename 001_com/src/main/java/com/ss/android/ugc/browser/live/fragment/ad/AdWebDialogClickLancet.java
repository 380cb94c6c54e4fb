/*
 * Runs the close listener's dispatchClick, which ends in the ad dialog being dismissed, and only
 * then passes the view to OnViewClickLancet.onViewClick.
 */
package com.ss.android.ugc.browser.live.fragment.ad;

import android.view.View;

import com.ss.android.ugc.core.analytics.OnViewClickLancet;

public class AdWebDialogClickLancet {

    public static void onClickView(final AdWebDialogCloseClickListener agent, View view) {
        agent.dispatchClick(view);
        OnViewClickLancet.onViewClick(view, false);
    }
}
