/*
 * Click listener for FullScreenMainLoginFragment that opens its language settings; onClick routes
 * through MainLoginClickLancet instead of calling the twin method directly.
 */
package com.ss.android.ugc.login.phone;

import android.view.View;

final class MainLoginClickListener implements View.OnClickListener {
    private final FullScreenMainLoginFragment fragment;

    MainLoginClickListener(FullScreenMainLoginFragment fragment) {
        this.fragment = fragment;
    }

    // Original click handler, invoked by the click hook.
    public void FullScreenMainLoginFragment$$Lambda$4__onClick$___twin___(View view) {
        fragment.openLanguageSettings(view);
    }

    @Override
    public void onClick(View view) {
        // The hook receives this listener together with the clicked view, which gives it access to
        // the twin method.
        MainLoginClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
