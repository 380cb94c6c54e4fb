/*
 * Click listener for the comment icon. onClick goes through ViewClickLancet, which calls the
 * forwarding method below to pass the view to onCommentIconClick and then logs the click.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;

final class AdBottomActionNewBlockClickListener implements View.OnClickListener {
    private final AdBottomActionNewBlock block;

    AdBottomActionNewBlockClickListener(AdBottomActionNewBlock block) {
        this.block = block;
    }

    public void AdBottomActionNewBlock$$Lambda$0__onClick$___twin___(View view) {
        this.block.onCommentIconClick(view);
    }

    @Override
    public void onClick(View view) {
        ViewClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
