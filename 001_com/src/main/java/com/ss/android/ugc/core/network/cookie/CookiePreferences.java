/*
 * Static helpers over two SharedPreferences files. "cookieStore" holds the persisted cookies, and
 * "cookieStore_switch" holds two flags that CookieInitializer reads together. Writes use apply(),
 * so they are written asynchronously; since init runs once per process, a changed flag affects the
 * handler choice only at the next initialization.
 */
package com.ss.android.ugc.core.network.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.common.http.PersistentCookieHandler;

import java.net.CookieHandler;

public class CookiePreferences {
	public static SharedPreferences getCookiePreference(Context context) {
		// Mode 0 is Context.MODE_PRIVATE, the same as used for the switch file.
		return context.getSharedPreferences("cookieStore", 0);
	}

	public static boolean canEnableAppCookieStore(Context context) {
		// Defaults to true when never written.
		return context.getSharedPreferences("cookieStore_switch", 0).getBoolean("can_enable_app_cookiestore", true);
	}

	public static boolean isEnableAppCookieStore(Context context) {
		return context.getSharedPreferences("cookieStore_switch", 0).getBoolean("enable_app_cookiestore", true);
	}

	public static void setCookeStoreMode(int mode) {
		// Takes effect only when the current default handler is the persistent one; otherwise the
		// call does nothing.
		CookieHandler cookieHandler = CookieHandler.getDefault();
		if (cookieHandler instanceof PersistentCookieHandler) {
			((PersistentCookieHandler)cookieHandler).setCookieStoreMode(mode);
		}
	}

	public static void saveCanEnableAppCookieStore(Context context, boolean enable) {
		SharedPreferences sp = context.getSharedPreferences("cookieStore_switch", 0);
		sp.edit().putBoolean("can_enable_app_cookiestore", enable).apply();
	}

	public static void saveEnableAppCookieStore(Context context, boolean enable) {
		SharedPreferences sp = context.getSharedPreferences("cookieStore_switch", 0);
		sp.edit().putBoolean("enable_app_cookiestore", enable).apply();
	}
}
