/*
 * Click listener for DetailPoiTopBlock. Its onClick goes through DetailPoiTopClickLancet, which
 * calls back onPoiClick to reach the block and then logs the click.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class DetailPoiTopClickListener implements View.OnClickListener {
    private final DetailPoiTopBlock block;

    DetailPoiTopClickListener(DetailPoiTopBlock block) {
        this.block = block;
    }

    @Override
    public void onClick(View v) {
        DetailPoiTopClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void onPoiClick(View view) {
        block.onPoiClick(view);
    }
}
