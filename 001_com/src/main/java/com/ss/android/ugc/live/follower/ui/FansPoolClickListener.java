/*
 * Click listener for the fans-pool row that keeps the holder and schema URL from bind time;
 * onClick goes through FansPoolClickLancetKt, which calls onClickOrigin and then logs.
 */
package com.ss.android.ugc.live.follower.ui;

import android.view.View;

final class FansPoolClickListener implements View.OnClickListener {
    private final FansPoolViewHolder holder;
    private final String schemaUrl;

    FansPoolClickListener(FansPoolViewHolder holder, String schemaUrl) {
        this.holder = holder;
        this.schemaUrl = schemaUrl;
    }

    @Override
    public void onClick(View v) {
        FansPoolClickLancetKt.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void onClickOrigin(View v) {
        holder.handleIconClick(schemaUrl, v);
    }
}
