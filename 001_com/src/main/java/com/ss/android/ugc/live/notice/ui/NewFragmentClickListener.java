/*
 * Click listener for the grant bar in NotificationNewFragment. Clicks pass through
 * NotificationNewFragmentClickHook, which is expected to call the twin method that forwards the
 * view to onVcdGrantBarClick.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

final class NewFragmentClickListener implements View.OnClickListener {
    private final NotificationNewFragment fragment;

    NewFragmentClickListener(NotificationNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NotificationNewFragmentClickHook.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    /**
     * The fragment's onVcdGrantBarClick receives the clicked view unchanged.
     */
    public void NotificationNewFragment$$Lambda$6__onClick$___twin___(View v) {
        fragment.onVcdGrantBarClick(v);
    }
}
