/*
 * Click listener for the search view: onClick goes through ClickLancet, which calls handleClick to
 * open search, then logs the click.
 */
package com.ss.android.ugc.live.follow;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {
    private final FollowMainFragment fragment;

    FollowClickListener(FollowMainFragment fragment) {
        this.fragment = fragment;
    }

    public void handleClick(View view) {
        this.fragment.onSearchClick(view);
    }

    @Override
    public void onClick(View view) {
        ClickLancet.onClickView(this, view);
    }
}
