/*
 * Wraps a view click so that the handler body runs first and ActionLogger then records the click.
 */
package com.ss.android.ugc.live.ug;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(MaterialAuthDialogClickListener listener, View view) {
        com.ss.android.ugc.live.ug.MaterialAuthServiceImpl$showDialog$disposable$2$$special$$inlined$let$lambda$1$1__onClick$___twin___(view);
        // Logging comes after the handler, so a handler that throws leaves the click unlogged.
        ActionLogger.onViewClick(view, false);
    }
}
