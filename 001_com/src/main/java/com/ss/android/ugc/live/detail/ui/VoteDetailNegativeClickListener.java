/*
 * Click listener for the negative option container; each click goes through
 * VoteDetailNegativeClickLancet, which calls the dialog's onNegativeClick and then logs it.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

final class VoteDetailNegativeClickListener implements View.OnClickListener {
    private final VoteResultDialogFragment fragment;

    VoteDetailNegativeClickListener(VoteResultDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VoteDetailNegativeClickLancet.onClickView(this, v);
    }

    public void onNegativeClick(View v) {
        fragment.onNegativeClick(v);
    }
}
