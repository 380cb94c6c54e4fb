/*
 * Holds the partner-check endpoint URL, built once from a fixed path by PushUrlBuilder.buildUrl.
 */
package com.bytedance.push.alliance;

import com.ss.android.pushmanager.PushUrlBuilder;

public interface ApiUrls {
    String CHECK_PARTNERS_URL_V2 = PushUrlBuilder.buildUrl(
            "/promotion/app/lt/v2/");
}
