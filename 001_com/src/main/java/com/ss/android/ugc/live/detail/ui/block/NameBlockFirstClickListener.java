/*
 * A click goes to NameBlockFirstClickLancet, which calls doOnClick so the block runs
 * onConvertClick for the view, then logs it.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class NameBlockFirstClickListener implements View.OnClickListener {
    private final DetailBottomNameBlock block;

    NameBlockFirstClickListener(DetailBottomNameBlock block) {
        this.block = block;
    }

    public void doOnClick(View view) {
        block.onConvertClick(view);
    }

    @Override
    public void onClick(View view) {
        NameBlockFirstClickLancet.onClickView(this, view);
    }
}
