/*
 * Click listener for SharePopBlock's root view. onClick routes through ViewClickLancet2, which
 * calls onClickDelegate and so onContainerClick, then passes the view to ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class SharePopClickListener implements View.OnClickListener {
    private final SharePopBlock block;

    SharePopClickListener(SharePopBlock block) {
        this.block = block;
    }

    public void onClickDelegate(View view) {
        this.block.onContainerClick(view);
    }

    @Override
    public void onClick(View view) {
        ViewClickLancet2.onClickView(this, view);
    }
}
