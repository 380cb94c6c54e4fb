package com.ss.android.ugc.live.safemode.browser;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    // Runs the original click handling, then reports the click.
    public static void onClickView(FragmentClickListener listener, View view){
        listener.onFragmentClick(view);
        // Logging runs after the reload call, so it is skipped if that call throws.
        ActionLogger.onViewClick(view, false);
    }
}
