/*
 * Click listener that sends each click through FollowListFragmentClickHook, which calls the
 * fragment's onGrantClick and then logs the click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

final class FollowListFragmentClickListener implements View.OnClickListener {
    private final FollowListFragment fragment;

    FollowListFragmentClickListener(FollowListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClickDelegate(View target) {
        fragment.onGrantClick(target);
    }

    @Override
    public void onClick(View target) {
        FollowListFragmentClickHook.onClickView(this, target);
    }
}
