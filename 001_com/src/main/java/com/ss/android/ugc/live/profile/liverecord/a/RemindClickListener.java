/*
 * Click listener on the remind button of normal rows. A click passes through RemindClickLancet,
 * which calls onRemindClick before logging. onRemindClick hands the captured button and progress
 * bar to LiveRecordAdapter.remind, the path that runs even after an earlier success.
 */
package com.ss.android.ugc.live.profile.liverecord.a;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

final class RemindClickListener implements View.OnClickListener {
    private final LiveRecordAdapter adapter;
    private final TextView textView;
    private final ProgressBar progressBar;

    RemindClickListener(LiveRecordAdapter adapter, TextView textView, ProgressBar progressBar) {
        this.adapter = adapter;
        this.textView = textView;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {
        RemindClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void onRemindClick(View view) {
        this.adapter.remind(this.textView, this.progressBar, view);
    }
}
