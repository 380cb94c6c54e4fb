// Stand-in for the in-house Retrofit fork's MIME helper (not served by any registry).
package com.bytedance.retrofit2.mime;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MimeUtil {
    private static final Pattern CHARSET = Pattern.compile("\\Wcharset=([^\\s;]+)", Pattern.CASE_INSENSITIVE);

    private MimeUtil() {
    }

    public static String parseCharset(String mimeType, String defaultCharset) {
        if (mimeType != null) {
            Matcher match = CHARSET.matcher(mimeType);
            if (match.find()) {
                return match.group(1).replaceAll("[\"\\\\]", "");
            }
        }
        return defaultCharset;
    }
}
