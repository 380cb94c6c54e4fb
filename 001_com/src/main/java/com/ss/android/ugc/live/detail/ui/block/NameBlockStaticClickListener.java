/*
 * Stateless listener with no block reference. Because the constructor is private, callers share
 * INSTANCE. A click goes through the lancet into the static reportBubbleClick.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class NameBlockStaticClickListener implements View.OnClickListener {
    static final View.OnClickListener INSTANCE = new NameBlockStaticClickListener();

    private NameBlockStaticClickListener() {
    }

    public void doOnClick(View view) {
        DetailBottomNameBlock.reportBubbleClick(view);
    }

    @Override
    public void onClick(View view) {
        NameBlockStaticClickLancet.onClickView(this, view);
    }
}
