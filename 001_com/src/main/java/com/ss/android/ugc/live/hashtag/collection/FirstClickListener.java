/*
 * Click listener bound to a MyCollectionActivity. onClick goes through FirstClickLancet, which
 * calls onHashTagTabClick to forward the view to the activity and then reports the click to
 * ActionLogger.
 */
package com.ss.android.ugc.live.hashtag.collection;

import android.view.View;

final class FirstClickListener implements View.OnClickListener {

    private final MyCollectionActivity activity;

    FirstClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }


    public void onHashTagTabClick(View it) {
        activity.onHashTagTabClick(it);
    }

    @Override
    public void onClick(View view) {
        FirstClickLancet.onClickView(this, view);
    }
}
