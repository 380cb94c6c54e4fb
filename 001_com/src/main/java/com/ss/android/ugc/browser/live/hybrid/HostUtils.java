/*
 * Cuts a host name down to its last two dot-separated labels. Hosts with one dot or none are
 * returned whole, and null or empty input gives "".
 */
package com.ss.android.ugc.browser.live.hybrid;

import android.text.TextUtils;

public class HostUtils {

    // Returns the host from the second-to-last dot on, e.g. "a.b.example" gives "b.example".
    public static String getSecondHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            int index;
            int separatorCount = 0;
            // Scans from the end and stops on the second dot; if there is no second dot, the loop
            // runs out with index -1.
            for (index = host.length() - 1; index >= 0; --index) {
                char ch = host.charAt(index);
                if (ch == '.') {
                    if (separatorCount == 1) {
                        break;
                    }
                    ++separatorCount;
                }
            }
            // A second dot at position 0 also gives index 0, so ".a.b" comes back whole, leading
            // dot included.
            if (index > 0) {
                index = index + 1;
            } else {
                index = 0;
            }
            return host.substring(index);
        }
        return "";
    }
}
