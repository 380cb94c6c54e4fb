/*
 * Installs a process-wide java.net.CookieHandler once per process. The handler is backed by the
 * WebView CookieManager and, in the main process when two stored switches allow it, is wrapped in
 * a persistent store kept in SharedPreferences. ensureCookieInited guards the work with a static
 * flag and lock, then calls init and registers the shared cookie host. init replaces the default
 * handler only when it is not already one of the two handler types, so repeated runs never stack
 * wrappers. Log messages from either handler go through one reporter that turns known tags into
 * monitor events.
 */
package com.ss.android.ugc.core.network.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ss.android.common.http.LogReporter;
import com.ss.android.common.http.PersistentCookieHandler;
import com.ss.android.common.http.WebViewCookieHandler;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.analytics.MonitorBuilder;
import com.ss.android.ugc.core.config.ApiConstants;

import java.net.CookieHandler;

public class CookieInitializer {
	/**
	 * Set only after init and the shared cookie host call both finish; a thrown error leaves it
	 * false, so the next call tries the whole setup again.
	 */
	private static boolean cookieInited = false;
	private static final byte[] initLock = new byte[1];
	/**
	 * Shared by both handlers; only these three tags produce a monitor event, and a message with
	 * any other tag is dropped.
	 */
	private LogReporter logReporter = (final String tag, final String message) -> {
		if ("SSPersistentCookieHandler".equals(tag)) {
			MonitorBuilder.sendComonLog("hotsoon_user_exception", "tag " + tag + " message " + message);
		} else if ("SSCookieHandler-set-cookie".equals(tag)) {
			MonitorBuilder.sendComonLog("hotsoon_api_setcookie", "tag " + tag + " message " + message);
		} else if ("CookieTest".equals(tag)) {
			MonitorBuilder.sendComonLog("hotsoon_test_cookie_log", "tag " + tag + " message " + message);
		}
	};

	public static void ensureCookieInited(Context context) {
		// The outer check avoids taking the lock once setup is done; the inner check stops a
		// thread that waited on the lock from running init a second time.
		if (!cookieInited) {
			synchronized(initLock) {
				if (!cookieInited) {
					try {
						new CookieInitializer().init(context);
						NetworkUtils.setShareCookieHost(ApiConstants.COOKIE_HOST);
						cookieInited = true;
					} catch (Throwable ignored) {
					}
				}
			}
		}
	}

	public void init(Context context) {
		CookieSyncManager.createInstance(context);

		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		CookieHandler cookieHandler = CookieHandler.getDefault();
		// If an earlier run or other code already installed either handler type, nothing is
		// replaced or wrapped again.
		if (!(cookieHandler instanceof WebViewCookieHandler) && !(cookieHandler instanceof PersistentCookieHandler)) {
			final WebViewCookieHandler sysCookieHandler =
					new WebViewCookieHandler(cookieManager);
			sysCookieHandler.setLogReport(logReporter);
			// Both switches default to true, so a fresh install uses the persistent store unless
			// one was saved as false.
			boolean enableSPHandler =
					CookiePreferences.canEnableAppCookieStore(context) && CookiePreferences.isEnableAppCookieStore(context);
			// Other processes, or a switched-off store, get the plain WebView-backed handler with
			// no SharedPreferences persistence.
			if (enableSPHandler && ToolUtils.isMainProcess(context)) {
				SharedPreferences cookiePreference = CookiePreferences.getCookiePreference(context);
				PersistentCookieHandler persistentHandler;
				// A broken persisted store is cleared and loaded once more
				try {
					persistentHandler = new PersistentCookieHandler(sysCookieHandler, cookiePreference);
				} catch (Throwable e) {
					// Wipes the stored cookies so the retry below starts from an empty store; if
					// that retry also throws, the default handler stays unchanged.
					cookiePreference.edit().clear().apply();
					persistentHandler = null;
				}

				if (persistentHandler == null) {
					persistentHandler = new PersistentCookieHandler(sysCookieHandler, cookiePreference);
				}

				persistentHandler.setLogReport(logReporter);
				// The mode can later be changed at runtime through
				// CookiePreferences.setCookeStoreMode.
				persistentHandler.setCookieStoreMode(2);
				CookieHandler.setDefault(persistentHandler);
			} else {
				CookieHandler.setDefault(sysCookieHandler);
			}

		}
	}
}
