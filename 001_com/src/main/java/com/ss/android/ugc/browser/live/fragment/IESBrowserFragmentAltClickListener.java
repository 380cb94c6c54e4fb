/*
 * Click listener that sends each click through AltClickViewLancet, which calls back dispatchClick
 * to run the fragment's onMiniWindowPlayClick before the view goes on to OnViewClickLancet.
 */
package com.ss.android.ugc.browser.live.fragment;

import android.view.View;

final class IESBrowserFragmentAltClickListener implements View.OnClickListener {

    private final IESBrowserFragment browserFragment;

    IESBrowserFragmentAltClickListener(IESBrowserFragment browserFragment) {this.browserFragment = browserFragment;}

    @Override
    public void onClick(View view) {
        AltClickViewLancet.onClickView(this, view);
    }

    public void dispatchClick(View view) {
        browserFragment.onMiniWindowPlayClick(view);
    }
}
