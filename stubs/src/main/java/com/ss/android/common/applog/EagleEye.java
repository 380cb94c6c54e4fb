// Stand-in for the app log library's privacy field helpers (not served by any registry).
package com.ss.android.common.applog;

public class EagleEye {
    public static String tanscode2(String s) {
        return s;
    }

    public static String getPrivacyString(String s) {
        if (s == null || s.length() <= 2) {
            return s;
        }
        int keep = Math.max(1, s.length() / 4);
        StringBuilder sb = new StringBuilder(s.substring(0, keep));
        for (int i = keep; i < s.length() - keep; i++) {
            sb.append('*');
        }
        sb.append(s.substring(s.length() - keep));
        return sb.toString();
    }
}
