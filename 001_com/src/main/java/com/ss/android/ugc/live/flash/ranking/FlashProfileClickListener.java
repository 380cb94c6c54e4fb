/*
 * Click listener for the flash ranking entry on the user's own profile. onClick goes through
 * FlashProfileClickLancet, which runs handleClick and then logs the click. handleClick hands the
 * stored activity and user to FlashRankingViewImpl.
 */
package com.ss.android.ugc.live.flash.ranking;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ss.android.ugc.core.model.user.api.IUser;

final class FlashProfileClickListener implements View.OnClickListener {
    private final FragmentActivity activity;
    private final IUser            userInfo;

    FlashProfileClickListener(FragmentActivity activity, IUser userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    public void handleClick(View v) {
        FlashRankingViewImpl.onMyProfileFlashClick(activity, userInfo, v);
    }

    @Override
    public void onClick(View view) {
        FlashProfileClickLancet.onClickView(this, view);
    }
}
