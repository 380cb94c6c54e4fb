package com.ss.android.ugc.livemobile.ui;

import android.view.View;

/**
 * Click listener for the privacy protocol link; forwards the click to the fragment.
 */
final class PrivacyProtocolClickListener implements View.OnClickListener {

    /**
     * Held strongly, so the link span keeps the fragment reachable while the text is displayed.
     */
    private final OneStepBindFragment fragment;

    PrivacyProtocolClickListener(OneStepBindFragment fragment) {
        this.fragment = fragment;
    }

    public void onProtocolClick(View v) {
        // This just calls through to the linked fragment.
        fragment.onPrivacyProtocolClick(v);
    }

    /**
     * Goes through the lancet, which calls onProtocolClick and then records the click.
     */
    @Override public void onClick(View v) {
        PrivacyProtocolClickLancet.onClickView(this, v);
    }
}
