/*
 * Supplies one fixed page URL string, the same on every call.
 */
package com.bytedance.android.livesdk.base;

public class ForbiddenPageUrls {
    public static String getForbiddenPageUrl() {
        return "https://live.example/falcon/live_inroom/page/closure_live/index.html?path=live_take_banpopup";
    }
}
