/*
 * Runs VerifyMobileFragment's click body first, then records the click with
 * ActionLogger.onViewClick, passing false.
 */
package com.ss.android.ugc.livemobile.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VerifyMobileClickLancet {

	public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(final VerifyMobileFragment context, View view) {
		context.VerifyMobileFramgent__onClick$___twin___(view);
		ActionLogger.onViewClick(view, false);
	}
}
