/*
 * A Runnable that starts RequestMobileService with the stored context and swallows any failure,
 * such as the system refusing the start.
 */
package com.ss.android.uniqueid.getphone;

import android.content.Context;
import android.content.Intent;

public class MobileServiceStarter implements Runnable {
	private static Context appContext = null;

	public MobileServiceStarter(Context appContext) {
		this.appContext = appContext;
	}

	@Override
	public void run() {
		try {
			Intent service = new Intent(appContext, RequestMobileService.class);
			appContext.startService(service);
		} catch (Throwable err) {
		}
	}
}
