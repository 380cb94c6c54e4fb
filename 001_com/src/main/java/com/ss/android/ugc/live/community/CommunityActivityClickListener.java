/*
 * Click listener bound to one CommunityActivity; onClick hands itself to
 * CommunityActivityClickLancet, which calls back onErrorViewClick and then logs the click.
 */
package com.ss.android.ugc.live.community;

import android.view.View;

final class CommunityActivityClickListener implements View.OnClickListener {
    private final CommunityActivity communityActivity;

    CommunityActivityClickListener(CommunityActivity communityActivity) {
        this.communityActivity = communityActivity;
    }

    public void onErrorViewClick(View v) {
        this.communityActivity.onErrorViewClick(v);
    }

    @Override
    public void onClick(View v) {
        // Handling and logging both happen inside the static helper, so nothing else runs here.
        CommunityActivityClickLancet.onClickView(this, v);
    }
}
