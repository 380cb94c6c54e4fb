/*
 * Retry-button listener; each click passes through FormAdBrowserClickLancet, which calls
 * dispatchClick so onRetryClick shows loading and reloads when the web fragment exists.
 */
package com.ss.android.ugc.browser.live.fragment.ad;

import android.view.View;

final class FormAdBrowserRetryClickListener implements View.OnClickListener {

    private final FormAdBrowserFragment fragment;

    FormAdBrowserRetryClickListener(FormAdBrowserFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View view) {
        FormAdBrowserClickLancet.onClickView(this, view);
    }

    public void dispatchClick(View view) {
        fragment.onRetryClick(view);
    }
}
