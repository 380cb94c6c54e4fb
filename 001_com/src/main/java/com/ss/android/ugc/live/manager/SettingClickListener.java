/*
 * Listens for clicks on the data-saver row: onClick delegates to SettingClickLancet, which also
 * reports the click, and the twin method forwards the view to SettingActivity.openDataSaver.
 */
package com.ss.android.ugc.live.manager;

import android.view.View;

final class SettingClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
    }

    public void SettingActivity$$Lambda$3__onClick$___twin___(View v) {
        activity.openDataSaver(v);
    }
}
