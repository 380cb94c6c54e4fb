/*
 * Sends a service protocol link click to the listener's handler, then logs it as a view click.
 */
package com.ss.android.ugc.livemobile.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ServiceProtocolLancet {
    public static void onClickView(ServiceProtocolClickListener2 who, View view) {
        who.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
