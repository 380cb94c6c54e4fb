/*
 * Click listener bound to a MyCollectionActivity. onClick goes through SecondClickLancet, which
 * calls onMusicTabClick to forward the view to the activity and then reports the click to
 * ActionLogger.
 */
package com.ss.android.ugc.live.hashtag.collection;

import android.view.View;

final class SecondClickListener implements View.OnClickListener {

    private final MyCollectionActivity activity;

    SecondClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }


    public void onMusicTabClick(View it) {
        activity.onMusicTabClick(it);
    }

    @Override
    public void onClick(View view) {
        SecondClickLancet.onClickView(this, view);
    }
}
