/*
 * Runs the close listener's dismiss action, then logs the click with ActionLogger as a view click.
 */
package com.ss.android.ugc.feedback.image;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DismissClickLancet {

	public static void onClickView(LargeImageDialog.CloseClickListener o, View view) {
		o.performClick(view);
		ActionLogger.onViewClick(view, false);
	}
}
