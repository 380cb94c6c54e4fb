/*
 * Behaves like NameBlockFirstClickListener: it forwards the view to onConvertClick, but routes the
 * click through its own NameBlockSecondClickLancet before logging.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class NameBlockSecondClickListener implements View.OnClickListener {
    private final DetailBottomNameBlock block;

    NameBlockSecondClickListener(DetailBottomNameBlock block) {
        this.block = block;
    }

    public void doOnClick(View view) {
        block.onConvertClick(view);
    }

    @Override
    public void onClick(View view) {
        NameBlockSecondClickLancet.onClickView(this, view);
    }
}
