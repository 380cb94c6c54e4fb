/*
 * Splash click listener that holds a helper and a view from construction. onClick goes through
 * SplashClickLancet, which calls the twin method back, so the helper toggles sound with the stored
 * view and the clicked view before the click is logged.
 */
package com.ss.android.ugc.live.splash;

import android.view.View;

final class TopViewSplashClickListener implements View.OnClickListener {
    private final TopViewSplashHelper helper;
    private final View view;

    TopViewSplashClickListener(TopViewSplashHelper helper, View view) {
        this.helper = helper;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SplashClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void TopViewSplashHelper$$Lambda$3__onClick$___twin___(View v) {
        helper.toggleSound(view, v);
    }
}
