/*
 * Runs the retry listener's dispatchClick, which may reload the form page, and then passes the
 * view to OnViewClickLancet.onViewClick with false.
 */
package com.ss.android.ugc.browser.live.fragment.ad;

import android.view.View;

import com.ss.android.ugc.core.analytics.OnViewClickLancet;

public class FormAdBrowserClickLancet {

    public static void onClickView(final FormAdBrowserRetryClickListener agent, View view) {
        agent.dispatchClick(view);
        OnViewClickLancet.onViewClick(view, false);
    }
}
