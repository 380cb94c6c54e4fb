package com.ss.android.ugc.core.utils;

import android.text.TextUtils;

import java.util.Locale;

public final class StringFormatUtils {

    private StringFormatUtils() {
    }

    /**
     * String.format that never throws: a template that does not fit its arguments comes back as
     * it is, and a null template as "".
     */
    public static String format(String template, Object... args) {
        if (TextUtils.isEmpty(template)) {
            return "";
        }
        try {
            return String.format(Locale.getDefault(), template, args);
        } catch (Exception e) {
            return template;
        }
    }
}
