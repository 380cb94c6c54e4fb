/*
 * Click listener for a DetailTitleBlock. onClick goes through TitleBlockFirstClickLancet, which
 * calls onClickDelegate, and so dismissPhoneDialog with the view, before passing the view to
 * ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class TitleBlockFirstClickListener implements View.OnClickListener {
    private final DetailTitleBlock titleBlock;

    TitleBlockFirstClickListener(DetailTitleBlock detailTitleBlock) {
        this.titleBlock = detailTitleBlock;
    }

    public void onClickDelegate(View view) {
        this.titleBlock.dismissPhoneDialog(view);
    }

    @Override
    public void onClick(View view) {
        TitleBlockFirstClickLancet.onClickView(this, view);
    }
}
