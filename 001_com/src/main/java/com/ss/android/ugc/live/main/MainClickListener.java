/*
 * Click listener bound to one DownloadAdItem; onClick goes through MainClickHook, which runs
 * onMainClick to pass the item and view to MainActivity.onDownloadAdItemClick, then logs the
 * click.
 */
package com.ss.android.ugc.live.main;

import android.view.View;

import com.ss.android.ugc.core.download.model.DownloadAdItem;

final class MainClickListener implements View.OnClickListener {
    private final DownloadAdItem clickTarget;

    MainClickListener(DownloadAdItem clickTarget) {
        this.clickTarget = clickTarget;
    }

    @Override
    public void onClick(View v) {
        MainClickHook.onClickView(this, v);
    }

    public void onMainClick(View v) {
        MainActivity.onDownloadAdItemClick(this.clickTarget, v);
    }
}
