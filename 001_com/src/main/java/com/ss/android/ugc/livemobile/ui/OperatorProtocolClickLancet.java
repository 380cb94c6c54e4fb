/*
 * Forwards an operator protocol link click to its listener, then logs the view click through
 * ActionLogger.
 */
package com.ss.android.ugc.livemobile.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class OperatorProtocolClickLancet {
	public static void onClickView(OperatorProtocolClickListener that, View v) {
		that.onProtocolClick(v);
		ActionLogger.onViewClick(v, false);
	}

}
