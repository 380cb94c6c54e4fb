/*
 * Click listener for the back button. onClick passes through BackClickLancet, which calls
 * handleBackClick to reach MobActivity.onBackClick and then logs the click.
 */
package com.ss.android.ugc.live.mob.monitor;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private final MobActivity activity;

    BackClickListener(MobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BackClickLancet.onClickView(this, v);
    }

    public void handleBackClick(View v) {
        activity.onBackClick(v);
    }
}
