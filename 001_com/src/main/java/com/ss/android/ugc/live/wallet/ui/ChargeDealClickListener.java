/*
 * Click listener bound to one ChargeDealActivity. Each click passes through ChargeDealClickLancet
 * for logging and ends in the activity's onBackClick with the clicked view.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.view.View;

final class ChargeDealClickListener implements View.OnClickListener {
    private final ChargeDealActivity activity;

    ChargeDealClickListener(ChargeDealActivity activity) {
        this.activity = activity;
    }

    public void handleClick(View v) {

        this.activity.onBackClick(v);
    }

    @Override
    public void onClick(View view) {
        ChargeDealClickLancet.onClickView(this, view);
    }
}
