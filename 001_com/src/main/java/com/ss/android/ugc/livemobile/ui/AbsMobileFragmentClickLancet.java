/*
 * Runs the AbsMobileFragment$1 click handler first, then logs the clicked view through
 * ActionLogger.
 */
package com.ss.android.ugc.livemobile.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AbsMobileFragmentClickLancet {
	public static void onClickView(AbsMobileFragment$1 that, View v) {
		that.onClickHandler(v);
		ActionLogger.onViewClick(v, false);
	}

}
