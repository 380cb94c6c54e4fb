/*
 * Opens a web page through SmartRouter's //browser route. act takes the target page from the url
 * query parameter of the schema URL, turns other query parameters into intent extras for layout,
 * title, tracking and ad data, rewrites the link (fragment, event info, decoding, common params)
 * and sets it as the intent data before starting the activity. parseFlag and parseIntOrDefault
 * read parameters leniently, and getQueryValue adds one more decode. A missing url or any
 * exception makes act return false.
 */
package com.ss.android.ugc.live.schema.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;

import java.net.URLDecoder;

public class WebViewAction extends SchemaAction {
    /**
     * Only the exact string 1 is true; empty, null, true or 2 all give false.
     */
    private static boolean parseFlag(String raw) {
        return StringUtils.isEmpty(raw) ? false : "1".equals(raw);
    }

    /**
     * Falls back to def on empty input or any parse failure, for example abc or 99999999999, which
     * overflows int.
     */
    private static int parseIntOrDefault(String raw, int def) {
        if (!StringUtils.isEmpty(raw)) {
            try {
                return Integer.parseInt(raw);
            } catch (Exception e) {
            }
        }
        return def;
    }

    /**
     * Returns the parameter after one more URL decode; a missing key yields null, and if decoding
     * throws, the value read so far, still undecoded, is returned.
     */
    public static final String getQueryValue(Uri uri, String key) {
        String val = null;
        try {
            val = uri.getQueryParameter(key);
            val = URLDecoder.decode(val, "UTF-8");
        } catch (Exception e) {
            ;
        }

        return val;
    }

    @Override
    public boolean act(Context context, String url, SchemaParams params) {
        Uri uri = Uri.parse(url);

        if (uri == null) {
            return false;
        } else {
            try {
                // The browser intent is built before url is checked, so a missing url still builds
                // it but starts nothing.
                Intent intent = SmartRouter.buildRoute(context, "//browser").buildIntent();
                String link = uri.getQueryParameter("url");
                if (StringUtils.isEmpty(link)) {
                    return false;
                } else {
                    String fragment = uri.getFragment();
                    if (!TextUtils.isEmpty(fragment)) {
                        link = TextUtils.concat(link, "#", fragment).toString();
                    }

                    boolean isLandscape = uri == null ? false : parseFlag(uri.getQueryParameter("rotate"));
                    boolean noHw = uri == null ? false : parseFlag(uri.getQueryParameter("no_hw"));
                    boolean disableShare = uri == null ? false : parseFlag(uri.getQueryParameter("hide_more"));
                    boolean hideBar = uri == null ? false : parseFlag(uri.getQueryParameter("hide_bar"));
                    boolean hideStatusBar = uri == null ? false : parseFlag(uri.getQueryParameter("hide_status_bar"));
                    boolean hideNavBar = uri == null ? false : parseFlag(uri.getQueryParameter("hide_nav_bar"));
                    boolean hideMore = uri == null ? false : parseFlag(uri.getQueryParameter("hide_more"));
                    boolean transStatusBar = uri == null ? false : parseFlag(uri.getQueryParameter("trans_status_bar"));
                    boolean isSplashAd = uri == null ? false : parseFlag(uri.getQueryParameter("is_splash_ad"));
                    boolean addCommonParams = uri == null ? false : parseFlag(uri.getQueryParameter("add_common"));
                    boolean hideCloseBtn = uri == null ? false : parseFlag(uri.getQueryParameter("hide_close_btn"));
                    boolean loadNoCache = uri == null ? false : parseFlag(uri.getQueryParameter("load_no_cache"));
                    String barColor = uri == null ? null : uri.getQueryParameter("status_bar_color");
                    boolean hideDefaultVideoPoster = uri == null ? false : parseFlag(uri.getQueryParameter("hide_system_video_poster"));
                    // forbidden_jump becomes 0 when missing or non-numeric, and 0 means no extra
                    // is written below.
                    int forbiddenJumpType = uri == null ? 0 : parseIntOrDefault(uri.getQueryParameter("forbidden_jump"), 0);
                    String hotsoonEventInfo = null;
                    // The value goes through getQueryValue's extra decode; a non-empty result is
                    // passed to urlBuilder.addParam and link is replaced by its build() result,
                    // while any exception there leaves link as it was.
                    hotsoonEventInfo = getQueryValue(uri, "hotsoon_event_info");
                    if (!TextUtils.isEmpty(hotsoonEventInfo)) {
                        try {
                            com.bytedance.frameworks.baselib.network.http.util.k urlBuilder =
                                    new com.bytedance.frameworks.baselib.network.http.util.k(link);
                            urlBuilder.addParam("hotsoon_event_info", hotsoonEventInfo);
                            link = urlBuilder.build();
                        } catch (Exception e) {
                            ;
                        }
                    }

                    // Either hide_bar=1 or hide_nav_bar=1 sets the same hide_nav_bar extra.
                    if (hideBar || hideNavBar) {
                        intent.putExtra("hide_nav_bar", true);
                    }

                    if (hideStatusBar) {
                        intent.putExtra("hide_status_bar", true);
                    }

                    if (transStatusBar) {
                        intent.putExtra("trans_status_bar", true);
                    }

                    // These two extras are set for every page, whatever the query says.
                    intent.putExtra("swipe_mode", 2);
                    intent.putExtra("show_toolbar", true);
                    if (isLandscape) {
                        intent.putExtra("orientation", 0);
                    }

                    if (noHw) {
                        intent.putExtra("bundle_no_hw_acceleration", noHw);
                    }

                    if (disableShare) {
                        intent.putExtra("hide_more", disableShare);
                    }

                    if (hideMore) {
                        intent.putExtra("hide_more", hideMore);
                    }

                    if (forbiddenJumpType != 0) {
                        intent.putExtra("bundle_forbidden_jump", forbiddenJumpType);
                    }

                    if (hideDefaultVideoPoster) {
                        intent.putExtra("bundle_hide_default_video_poster", hideDefaultVideoPoster);
                    }

                    // Title lookup order is title on the schema URL, then title inside link, which
                    // is not yet decoded at this point; title_extra overrides both when present.
                    String title = uri.getQueryParameter("title");
                    if (StringUtils.isEmpty(title)) {
                        title = Uri.parse(link).getQueryParameter("title");
                    }

                    String title_extra = uri.getQueryParameter("title_extra");
                    if (StringUtils.isEmpty(title_extra)) {
                        title_extra = title;
                    }

                    // A malformed escape such as a lone % makes URLDecoder.decode throw, and the
                    // outer catch then returns false without opening anything. With no title at
                    // all, a single space is shown and bundle_user_webview_title is set.
                    if (!StringUtils.isEmpty(title_extra)) {
                        intent.putExtra("title", URLDecoder.decode(title_extra, "UTF-8"));
                    } else {
                        intent.putExtra("title", " ");
                        intent.putExtra("bundle_user_webview_title", true);
                    }

                    String gd_label = uri.getQueryParameter("gd_label");
                    if (!StringUtils.isEmpty(gd_label)) {
                        intent.putExtra("gd_label", gd_label);
                    }

                    String gdJson = uri.getQueryParameter("gd_ext_json");
                    if (!StringUtils.isEmpty(gdJson)) {
                        intent.putExtra("gd_ext_json", gdJson);
                    }

                    String webviewTrackKey = uri.getQueryParameter("webview_track_key");
                    if (!StringUtils.isEmpty(webviewTrackKey)) {
                        intent.putExtra("webview_track_key", webviewTrackKey);
                    }

                    String wap_headers = uri.getQueryParameter("wap_headers");
                    if (!StringUtils.isEmpty(wap_headers)) {
                        intent.putExtra("wap_headers", wap_headers);
                    }

                    // -1 marks the type as absent, so a value of -1 is never forwarded.
                    int bundleCommodityType = parseIntOrDefault(uri.getQueryParameter("bundle_commodity_type"), -1);
                    if (bundleCommodityType != -1) {
                        intent.putExtra("bundle_commodity_type", bundleCommodityType);
                    }

                    if (isSplashAd) {
                        intent.putExtra("is_splash_ad", isSplashAd);
                    }

                    // Decoding happens after the title fallback but before the ad_id and log_extra
                    // fallbacks, so those two read parameters from the decoded link.
                    link = URLDecoder.decode(link, "UTF-8");
                    String ad_id = uri.getQueryParameter("ad_id");
                    if (StringUtils.isEmpty(ad_id)) {
                        ad_id = Uri.parse(link).getQueryParameter("ad_id");
                    }

                    String schema_source = uri.getQueryParameter("schema_source");
                    if (!TextUtils.isEmpty(schema_source)) {
                        intent.putExtra("schema_source", schema_source);
                    }

                    if (!StringUtils.isEmpty(ad_id)) {
                        try {
                            // A non-numeric ad_id is dropped and no ad_id extra is written.
                            intent.putExtra("ad_id", Long.parseLong(ad_id));
                        } catch (Exception e) {
                            ;
                        }
                    }

                    String log_extra = uri.getQueryParameter("log_extra");
                    if (StringUtils.isEmpty(log_extra)) {
                        log_extra = Uri.parse(link).getQueryParameter("log_extra");
                    }

                    if (!StringUtils.isEmpty(log_extra)) {
                        intent.putExtra("bundle_download_app_log_extra", log_extra);
                    }

                    // Common params are added after decoding, so the appended values are not
                    // decoded again.
                    if (addCommonParams) {
                        link = NetworkUtils.addCommonParams(link, false);
                    }

                    if (!TextUtils.isEmpty(barColor)) {
                        intent.putExtra("bundle_status_bar_color", barColor);
                    }

                    // Unlike the other flags, these two extras are always written, false included.
                    intent.putExtra("bundle_load_no_cache", loadNoCache);
                    intent.putExtra("bundle_hide_close_btn", hideCloseBtn);
                    // The final link becomes the intent data through
                    // IntentUriHelper.setDataCompat, which may swap the Uri on Android N and
                    // later.
                    IntentUriHelper.setDataCompat(intent, Uri.parse(link));
                    if (!(context instanceof Activity)) {
                        // setFlags replaces, rather than adds to, any flags the intent from
                        // buildIntent already had; this runs only when the context is not an
                        // Activity.
                        intent.setFlags(268435456);
                    }

                    context.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                // Every exception from building, decoding or starting the activity ends here: it
                // is logged and the action reports false.
                ALogWrapper.error("WebViewAction", "parse uri failed", e);
                return false;
            }
        }
    }
}
