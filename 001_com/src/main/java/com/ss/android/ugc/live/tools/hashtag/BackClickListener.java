/*
 * Routes back-button clicks through ViewClickLancet, which calls onBackClick so the activity
 * finishes, and then records the click with ActionLogger.
 */
package com.ss.android.ugc.live.tools.hashtag;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private final HashtagSearchActivity activity;

    BackClickListener(HashtagSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void onBackClick(View view) {
        activity.onBackClick(view);
    }
}
