/*
 * Click listener for SubmitFeedbackActivity that sends each click through ClickLancetHelper, which
 * calls handleClick to reach onConversationClick and then logs the click.
 */
package com.ss.android.ugc.feedback.ui;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    private final SubmitFeedbackActivity activity;

    SubmitClickListener(SubmitFeedbackActivity submitFeedbackActivity) {
        this.activity = submitFeedbackActivity;
    }

    public void handleClick(View v) {
        this.activity.onConversationClick(v);
    }

    @Override
    public void onClick(View v) {
        ClickLancetHelper.onClickView(this,v);
    }

}
