/*
 * Static click hook for ProfileSecPageActivityV2.ViewPagerClickListener: the listener's
 * initViewPager twin method handles the view, and ActionLogger reports the click.
 */
package com.ss.android.ugc.live.profileV2.secondarypage;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SecondaryPageLancet {
    public SecondaryPageLancet() {
    }

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ProfileSecPageActivityV2.ViewPagerClickListener listener, View view) {
        // If this call throws, the click goes unreported.
        listener.ProfileSecPageActivityV2$initViewPager$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
