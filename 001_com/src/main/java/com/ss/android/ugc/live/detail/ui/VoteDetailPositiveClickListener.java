/*
 * Click listener for the positive option container; each click goes through
 * VoteDetailPositiveClickLancet, which calls the dialog's onPositiveClick and then logs it.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

final class VoteDetailPositiveClickListener implements View.OnClickListener {
    private final VoteResultDialogFragment fragment;

    VoteDetailPositiveClickListener(VoteResultDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VoteDetailPositiveClickLancet.onClickView(this, v);
    }

    public void onPositiveClick(View v) {
        fragment.onPositiveClick(v);
    }
}
