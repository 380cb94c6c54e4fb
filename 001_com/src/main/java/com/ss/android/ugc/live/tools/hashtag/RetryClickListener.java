/*
 * Routes error-view taps through RetryClickLancet, which calls onRetryClick on the activity to
 * reload the default list or rerun the search, then logs the click.
 */
package com.ss.android.ugc.live.tools.hashtag;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private final HashtagSearchActivity activity;


    RetryClickListener(HashtagSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RetryClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void onRetryClick(View view) {
        activity.onRetryClick(view);
    }
}
