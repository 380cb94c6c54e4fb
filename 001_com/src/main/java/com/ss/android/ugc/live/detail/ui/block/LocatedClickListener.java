/*
 * Click listener tied to one DetailBottomActionBlock plus a view and float array fixed at
 * construction; onClick goes through LocatedClickLancet, which calls the forwarding method and
 * then logs the view click.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class LocatedClickListener implements View.OnClickListener {
    private final DetailBottomActionBlock block;
    /**
     * The array is kept by reference, so writes to it after construction are what onFlashClick
     * sees.
     */
    private final float[] position;
    private final View view;

    LocatedClickListener(DetailBottomActionBlock block, View view, float[] position) {
        this.block = block;
        this.view = view;
        this.position = position;
    }

    public void DetailBottomActionBlock$$Lambda$44__onClick$___twin___(View clickedView) {
        // The stored view and the clicked view are passed separately, so they can differ.
        this.block.onFlashClick(this.view, this.position, clickedView);
    }

    @Override
    public void onClick(View clickedView) {
        LocatedClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, clickedView);
    }
}
