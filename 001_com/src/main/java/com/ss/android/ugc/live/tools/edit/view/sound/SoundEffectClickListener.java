/*
 * Routes each icon click through ClickHookHelper, which calls onItemClick here and so the holder's
 * handler, then logs the view click.
 */
package com.ss.android.ugc.live.tools.edit.view.sound;

import android.view.View;

final class SoundEffectClickListener implements View.OnClickListener {
    private final SoundEffectAdapter.SoundEffectHolder holder;

    SoundEffectClickListener(SoundEffectAdapter.SoundEffectHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClickHookHelper.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void onItemClick(View v) {
        holder.onItemClick(v);
    }
}
