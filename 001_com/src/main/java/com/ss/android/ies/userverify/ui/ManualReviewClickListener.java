/*
 * Handles taps on the manual-review entry: onClick goes through ManualReviewClickLancet, which
 * calls onManualReviewClick to open the manual page and then logs the click.
 */
package com.ss.android.ies.userverify.ui;

import android.view.View;

final class ManualReviewClickListener implements View.OnClickListener {
    private final AliVerifyFragment fragment;

    ManualReviewClickListener(AliVerifyFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View view) {
        ManualReviewClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    public void onManualReviewClick(View v) {
        fragment.onManualReviewClick(v);
    }
}
