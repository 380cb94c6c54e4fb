/*
 * Static click wrapper for the profile edit block: it forwards the view to the handler's twin
 * method, then passes the same view to ActionLogger.
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NewProfileClickLancet {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(NewUserProfileEditBlock.ClickHandler handler, View view) {
        handler.NewUserProfileEditBlock$onViewCreated$4__onClick$___twin___(view);
        // Logging runs only after the handler returns, so a handler that throws leaves the click
        // unlogged.
        ActionLogger.onViewClick(view, false);
    }
}
