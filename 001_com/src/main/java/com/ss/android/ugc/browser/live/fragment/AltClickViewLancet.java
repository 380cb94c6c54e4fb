/*
 * Runs an IESBrowserFragmentAltClickListener's own handler first, then passes the same view to
 * OnViewClickLancet.onViewClick with false.
 */
package com.ss.android.ugc.browser.live.fragment;

import android.view.View;

import com.ss.android.ugc.core.analytics.OnViewClickLancet;

public class AltClickViewLancet {

    public static void onClickView(final IESBrowserFragmentAltClickListener agent, View view) {
        agent.dispatchClick(view);
        OnViewClickLancet.onViewClick(view, false);
    }
}
