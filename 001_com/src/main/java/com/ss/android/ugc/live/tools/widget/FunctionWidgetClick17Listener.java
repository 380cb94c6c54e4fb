/*
 * A click listener whose real body calls FunctionWidget.onStopPointClick. onClick reaches that
 * body only through FunctionWidgetClick17Hook, which calls the twin method and then logs the
 * click.
 */
package com.ss.android.ugc.live.tools.widget;

import android.view.View;

final class FunctionWidgetClick17Listener implements View.OnClickListener {
    private final FunctionWidget owner;

    FunctionWidgetClick17Listener(FunctionWidget owner) {
        this.owner = owner;
    }

    /**
     * Holds the real click body; calling it directly would skip the click log.
     */
    public void FunctionWidget$$Lambda$17__onClick$___twin___(View view) {
        this.owner.onStopPointClick(view);
    }
    @Override
    public void onClick(View view) {
        FunctionWidgetClick17Hook.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
