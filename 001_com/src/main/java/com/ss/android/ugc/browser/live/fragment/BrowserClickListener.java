/*
 * Forwards each click through BrowserClickLancet, which calls onDownloadButtonClick on the held
 * IESBrowserFragment and then logs the click.
 */
package com.ss.android.ugc.browser.live.fragment;

import android.view.View;

final class BrowserClickListener implements View.OnClickListener {
    private final IESBrowserFragment fragment;

    BrowserClickListener(IESBrowserFragment fragment) {
        this.fragment = fragment;
    }

    public void onDownloadClicked(View view) {
        fragment.onDownloadButtonClick(view);
    }

    public void onClick(View view)
    {
        BrowserClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
