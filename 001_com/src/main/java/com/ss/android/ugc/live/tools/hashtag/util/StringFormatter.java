/*
 * Wraps String.format. The overload without a locale pins Locale.US so decimals always use a dot,
 * whatever the device locale.
 */
package com.ss.android.ugc.live.tools.hashtag.util;

import java.util.Locale;

public class StringFormatter {
	public static String format(String format, Object... args) {
		return String.format(Locale.US, format, args);
	}

	public static String format(Locale locale, String format, Object... args) {
		return String.format(locale, format, args);
	}
}
