/*
 * Listener for the profile header click in FlashCommonDialog. Clicks go through
 * ProfileClickLancet, which runs onProfileClick first and then logs the click.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import android.view.View;

final class ProfileClickListener implements View.OnClickListener {
    private final FlashCommonDialog dialog;

    ProfileClickListener(FlashCommonDialog dialog) {
        this.dialog = dialog;
    }

    public void handleClick(View v) {
        dialog.onProfileClick(v);
    }

    @Override
    public void onClick(View view) {
        ProfileClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
