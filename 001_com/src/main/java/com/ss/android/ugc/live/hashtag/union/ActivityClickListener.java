/*
 * Click listener for the activity's back view: onClick goes through ViewClickLancet, which calls
 * handleClick to finish the activity and then logs the click.
 */
package com.ss.android.ugc.live.hashtag.union;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    private final HashTagUnionActivity activity;

    ActivityClickListener(HashTagUnionActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        ViewClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    public void handleClick(View view) {
        this.activity.onBackClick(view);
    }
}
