/*
 * Click listener on the empty view's remind button. Each click goes through GuardedClickLancet,
 * which calls onGuardedClick. That call forwards the captured button and progress bar to
 * LiveRecordAdapter.remindIfNotSucceeded.
 */
package com.ss.android.ugc.live.profile.liverecord.a;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

final class GuardedClickListener implements View.OnClickListener {
    private final LiveRecordAdapter adapter;
    private final TextView textView;
    private final ProgressBar progressBar;

    GuardedClickListener(LiveRecordAdapter adapter, TextView textView, ProgressBar progressBar) {
        this.adapter = adapter;
        this.textView = textView;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {
        GuardedClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void onGuardedClick(View view) {
        this.adapter.remindIfNotSucceeded(this.textView, this.progressBar, view);
    }
}
