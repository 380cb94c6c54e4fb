/*
 * Click listener tied to one DetailBottomActionBlock; onClick hands off to HelloClickLancet, which
 * calls this listener's forwarding method to reach block.onHelloClick and then logs the view
 * click.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class HelloClickListener implements View.OnClickListener {
    private final DetailBottomActionBlock block;

    HelloClickListener(DetailBottomActionBlock block) {
        this.block = block;
    }

    public void DetailBottomActionBlock$$Lambda$50__onClick$___twin___(View view) {
        this.block.onHelloClick(view);
    }

    @Override
    public void onClick(View view) {
        HelloClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
