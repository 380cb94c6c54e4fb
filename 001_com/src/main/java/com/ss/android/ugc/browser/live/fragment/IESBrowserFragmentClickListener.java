/*
 * Click listener whose onClick goes through ClickViewLancet2; that helper calls dispatchClick,
 * which runs the fragment's onOpenUrlClick, and then passes the view to OnViewClickLancet.
 */
package com.ss.android.ugc.browser.live.fragment;

import android.view.View;

final class IESBrowserFragmentClickListener implements View.OnClickListener {

    private final IESBrowserFragment browserFragment;

    IESBrowserFragmentClickListener(IESBrowserFragment browserFragment) {this.browserFragment = browserFragment;}

    @Override
    public void onClick(View view) {
        ClickViewLancet2.onClickView(this, view);
    }

    public void dispatchClick(View view) {
        browserFragment.onOpenUrlClick(view);
    }
}
