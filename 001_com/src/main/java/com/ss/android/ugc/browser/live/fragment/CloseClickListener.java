/*
 * Listener for the live window's close button: each click goes through ClickViewLancet, which
 * calls the held LivePlayerCallback's onCloseClick and then logs the click.
 */
package com.ss.android.ugc.browser.live.fragment;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final LivePlayerCallback fragmentListener;

    CloseClickListener(LivePlayerCallback fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public void onCloseClicked(View view) {
        this.fragmentListener.onCloseClick(view);
    }

    public void onClick(View view)
    {
        ClickViewLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
