/*
 * Wraps the QR code fragment's second click listener so that each click runs its twin handler and
 * is then recorded through ActionLogger.
 */
package com.ss.android.flamegroup.qrcode;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class QrCodeSecondClickLancet {
    // runs the original click handler, then records the click
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(GroupQrCodeFragment.SecondClickListener listener, View view) {
        com.ss.android.flamegroup.qrcode.GroupQrCodeFragment$initView$2__onClick$___twin___(view);
        // The log call comes after the handler, so a handler that throws skips the log.
        ActionLogger.onViewClick(view, false);
    }
}
