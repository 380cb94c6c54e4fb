/*
 * Handles taps on the agreement link: onClick goes through ProtocolClickLancet, which calls
 * onProtocolClick to open the agreement page and then logs the tap.
 */
package com.ss.android.ies.userverify.ui;

import android.view.View;

final class ProtocolClickListener implements View.OnClickListener {
    private final AliVerifyFragment fragment;

    ProtocolClickListener(AliVerifyFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View view) {
        ProtocolClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    public void onProtocolClick(View v) {
        fragment.onProtocolClick(v);
    }
}
