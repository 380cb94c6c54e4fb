/*
 * Looks up the forbid-jump type for an ad URL and reports whether the deep-link Wi-Fi dialog is
 * enabled.
 */
package com.ss.android.ugc.core.ad;

public interface AdJumpService {

    int getForbidJumpType(String url, int ttWebViewDeprecated, boolean defaultIsBrowser);

    boolean isEnableDeepLinkWifiDialog();

}
