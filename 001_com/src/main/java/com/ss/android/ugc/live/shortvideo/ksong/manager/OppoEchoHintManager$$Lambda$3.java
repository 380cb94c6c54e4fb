/*
 * Click listener for the echo hint toast, bound to the OppoEchoHintManager and the Activity that
 * showed it. onClick passes through the _lancet hook, which calls the twin method, and that calls
 * back into the manager to open the system sound settings.
 */
package com.ss.android.ugc.live.shortvideo.ksong.manager;

import android.app.Activity;
import android.view.View;

final class OppoEchoHintManager$$Lambda$3 implements View.OnClickListener {
    private final OppoEchoHintManager arg$1;
    private final Activity arg$2;

    OppoEchoHintManager$$Lambda$3(OppoEchoHintManager manager, Activity activity) {
        this.arg$1 = manager;
        this.arg$2 = activity;
    }

    /**
     * Holds the click body that the hook calls, forwarding the captured activity to the manager.
     */
    public void OppoEchoHintManager$$Lambda$3__onClick$___twin___(View view) {
        this.arg$1._lambda$null$2$OppoEchoHintManager(this.arg$2, view);
    }

    /**
     * Sends the click to the static hook instead of handling it here, so every click is also
     * logged.
     */
    @Override
    public void onClick(View view) {
        OppoEchoHintManager$$Lambda$3$_lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
    }
}
