/*
 * Turns a view click into MusicSelectLayoutView.onChooseMusicClick. The click goes through
 * MusicSelectThirdClickLancet, so the layout view acts first and ActionLogger records the click
 * after that.
 */
package com.ss.android.ugc.live.tools.edit.view.music;

import android.view.View;

final class MusicSelectThirdClickListener implements View.OnClickListener {
    private final MusicSelectLayoutView layoutView;

    /**
     * The layout view is set once here, and every click goes to this same instance.
     */
    MusicSelectThirdClickListener(MusicSelectLayoutView layoutView) {
        this.layoutView = layoutView;
    }

    // Original click handling; invoked from MusicSelectThirdClickLancet.
    public void MusicSelectLayoutView$$Lambda$2__onClick$___twin___(View view) {
        this.layoutView.onChooseMusicClick(view);
    }

    @Override
    public void onClick(View view) {
        MusicSelectThirdClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
