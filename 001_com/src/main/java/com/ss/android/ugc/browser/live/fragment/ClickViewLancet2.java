/*
 * Runs an IESBrowserFragmentClickListener's dispatchClick first, then passes the same view to
 * OnViewClickLancet.onViewClick with false.
 */
package com.ss.android.ugc.browser.live.fragment;

import android.view.View;

import com.ss.android.ugc.core.analytics.OnViewClickLancet;

public class ClickViewLancet2 {

    public static void onClickView(final IESBrowserFragmentClickListener agent, View view) {
        agent.dispatchClick(view);
        OnViewClickLancet.onViewClick(view, false);
    }
}
