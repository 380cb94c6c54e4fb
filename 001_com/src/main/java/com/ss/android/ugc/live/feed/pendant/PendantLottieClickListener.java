/*
 * Handles taps on a Lottie pendant. A tap goes through ViewClickLancet, which calls onLottieClick
 * and then logs the click. onLottieClick passes the held animation view and banner back to the
 * owning service, which opens the banner like an image pendant.
 */
package com.ss.android.ugc.live.feed.pendant;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

final class PendantLottieClickListener implements View.OnClickListener {
    private final LottieAnimationView view;
    private final PendantServiceImpl owner;
    private final PendantBanner item;

    PendantLottieClickListener(PendantServiceImpl owner, LottieAnimationView lottieAnimationView, PendantBanner em) {
        this.owner = owner;
        this.view = lottieAnimationView;
        this.item = em;
    }

    @Override
    public void onClick(View v) {
        ViewClickLancet.onClickView(this, v);
    }

    public void onLottieClick(View v) {
        owner.onLottiePendantClick(view, item, v);
    }
}
