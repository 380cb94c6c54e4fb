/*
 * Click listener for the filter button. onClick passes through FilterClickLancet, which calls back
 * into handleFilterClick to reach MobActivity.onFilterClick and then logs the click.
 */
package com.ss.android.ugc.live.mob.monitor;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {
    private final MobActivity activity;

    FilterClickListener(MobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FilterClickLancet.onClickView(this, v);
    }

    public void handleFilterClick(View v) {
        activity.onFilterClick(v);
    }
}
