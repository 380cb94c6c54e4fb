/*
 * Click listener for a DetailTitleBlock. onClick goes through TitleBlockSecondClickLancet, which
 * calls onClickDelegate, and so confirmPhoneUpdate with the view, before passing the view to
 * ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class TitleBlockSecondClickListener implements View.OnClickListener {
    private final DetailTitleBlock titleBlock;

    TitleBlockSecondClickListener(DetailTitleBlock detailTitleBlock) {
        this.titleBlock = detailTitleBlock;
    }

    public void onClickDelegate(View view) {
        this.titleBlock.confirmPhoneUpdate(view);
    }

    @Override
    public void onClick(View view) {
        TitleBlockSecondClickLancet.onClickView(this, view);
    }
}
