/*
 * Runs the download listener's save action, then logs the click with ActionLogger as a view click.
 */
package com.ss.android.ugc.feedback.image;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DownloadClickLancet {

	public static void onClickView(LargeImageDialog.DownloadClickListener o, View view) {
		o.performClick(view);
		ActionLogger.onViewClick(view, false);
	}
}
