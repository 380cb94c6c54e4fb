package com.ss.android.ugc.live.app.initialization.tasks;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Logging runs after the original handler, so a handler that throws skips the click log.
 */
public class ClickViewLancet {

    // Runs the original click handler, then logs the click.
    public static void onClickView(VigoPrivacyTask.LinkClickListener listener, View view){
        listener.VigoPrivacyTask$showDialog$$inlined$apply$lambda$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view,false);
    }

}
