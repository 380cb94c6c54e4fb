/*
 * Helpers that OneStepBindFragment routes through: toast creation on the application context,
 * toast display through ToastUtils.hookToast, and click dispatch that runs the fragment's
 * handleClick before logging the view click.
 */
package com.ss.android.ugc.livemobile.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.utils.ToastUtils;

public class OneStepBindFragmentLancet {
	static Toast makeToast(Context context, CharSequence text, int duration) {
		Context applicationContext = context.getApplicationContext();
		return Toast.makeText(applicationContext, text, duration);
	}


	static void showToast(Toast toast) {
			// Any exception while showing is swallowed, so a toast failure never reaches the
			// caller.
			try {
				ToastUtils.hookToast(toast).show();
			} catch (Exception e) {
			}

	}

	public static void onClickView(OneStepBindFragment that, View v) {
		that.handleClick(v);
		ActionLogger.onViewClick(v, false);
	}

}
