/*
 * Routes a click to the activity's back handler through ViewClickLancet, which runs
 * onClickInternal first and then logs the click.
 */
package com.ss.android.ugc.live.notice.di;

import android.view.View;

final class FollowListClickListener implements View.OnClickListener {
    private final FollowListActivity activity;

    FollowListClickListener(FollowListActivity activity) {
        this.activity = activity;
    }

    public void onClickInternal(View view) {
        this.activity.onBackClick(view);
    }

    @Override
    public void onClick(View view) {
        ViewClickLancet.onClickView(this, view);
    }
}
