/*
 * Handles a click on a splash ad by trying its URL entries in order until one opens. Entries of
 * type 1 take the deeplink path, which expands a __back_url__ placeholder into an encoded return
 * URL and hands the result to AdOpenHelper. Every other type opens as a web page through
 * SchemaHelper, with monitoring context and an optional h5 event. A stop flag in SplashStopState
 * can cancel one click, and feed playback is flagged to stop before any URL is tried.
 * tryOpenByOpenUrl exposes the deeplink path with an ad type chosen by the caller.
 */
package com.ss.android.ugc.live.tools.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ad.splash.SplashAd;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.ad.IAdUtilService;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.AdSettingKeys;
import com.ss.android.ugc.live.splash.SplashStopState;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SplashAdOpener {
    /**
     * Builds the extra data attached to ad events: an ad-event marker and the ad's log_extra. If a
     * put fails, the fields already added are kept.
     */
    private static JSONObject buildAdEventExtra(String logExtra) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("is_ad_event", 1);
            jsonObject.put("log_extra", logExtra);
        } catch (Exception e) {
            //ignore
        }

        return jsonObject;
    }

    public static boolean onSplashAdClick(Context context, SplashAd splashAd) {
        if (context == null) {
            return false;
        }

        // A pending stop request is consumed here. This click is ignored and the flag is cleared,
        // so the next click proceeds.
        if (SplashStopState.isStopOpenSplashAd()) {
            SplashStopState.setStopOpenSplashAd(false);
            return false;
        }

        // Set before the URL list is checked, so feed playback is flagged to stop even when
        // nothing ends up opening.
        SplashStopState.setFeedStopPlay(true);
        List<SplashAd.UrlEntity> urlEntityList = splashAd.getUrlEntities();
        boolean isOpen = false;

        if (Lists.isEmpty(urlEntityList)) {
            return isOpen;
        }

        // Null entries and empty URLs are skipped. The first entry that opens returns true at
        // once; if no entry opens, the method returns false.
        for (SplashAd.UrlEntity urlEntity : urlEntityList) {
            if (urlEntity == null || TextUtils.isEmpty(urlEntity.mUrl)) {
                continue;
            }

            switch (urlEntity.mUrlType) {
                case 1:
                    // Type 1 is handled as a deeplink, using ad type 9 through buildDeeplinkUrl.
                    isOpen = tryOpenAdUrl(context, splashAd.getAdId(), urlEntity.mUrl, splashAd.getLogExtra());
                    break;
                default:
                    isOpen = openSplashWebUrl(context, splashAd.getAdId(),
                            urlEntity.mUrl, splashAd.getWebTitle(), splashAd.getLogExtra(),
                            splashAd.isForbidJump());
                    break;
            }

            if (isOpen) {
                return isOpen;
            }

        }

        return isOpen;
    }

    private static String buildDeeplinkUrl(long adId, String url, String logExtra) {
        // Fixes the ad type at 9 for the splash deeplink path, matching the type that tryOpenAdUrl
        // passes to AdOpenHelper.
        return buildDeeplinkUrlWithType(adId, url, logExtra, 9);
    }

    private static boolean tryOpenAdUrl(Context context, long adId, String url, String logExtra) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }


        JSONObject adJsonObject = buildAdEventExtra(logExtra);
        return AdOpenHelper.tryOpenByOpenUrl(context, null, adId, 9,
                buildDeeplinkUrl(adId, url, logExtra), "", adJsonObject);
    }

    private static String buildDeeplinkUrlWithType(long adId, String url, String logExtra, int adType) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // Only a URL that contains __back_url__ is rewritten; any other URL is returned
            // unchanged.
            if (url.contains("__back_url__")) {
                String backFlowUrl = TextUtils.concat("snssdk", String.valueOf(AppConfig2.AID), "://", "open_url_back_flow").toString();
                UrlBuilder builder = new UrlBuilder(backFlowUrl);
                builder.addParam("show", SSAd.getDeeplinkParamsShowType(adType));
                builder.addParam("adId", adId);
                builder.addParam("log_extra", logExtra);
                // The whole return URL is percent-encoded so that it fits as a single parameter
                // value inside the ad's URL. replace substitutes every occurrence of the
                // placeholder.
                String backFlowParam = URLEncoder.encode(builder.build(), "UTF-8");
                return url.replace("__back_url__", backFlowParam);
            }
        } catch (Exception e) {
            //ignore
        }

        // Reached when there is no placeholder, and also when building or encoding the return URL
        // threw. In the second case the URL is returned with the placeholder still in it.
        return url;
    }

    /**
     * Public counterpart of tryOpenAdUrl that lets the caller choose the ad type. That type is
     * used both for the show parameter and by AdOpenHelper.
     */
    public static boolean tryOpenByOpenUrl(Context context, long adId, String url, String logExtra, int adType) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }

        JSONObject adJsonObject = buildAdEventExtra(logExtra);
        return AdOpenHelper.tryOpenByOpenUrl(context, null, adId, adType,
                buildDeeplinkUrlWithType(adId, url, logExtra, adType),
                "", adJsonObject);
    }


    private static boolean openSplashWebUrl(Context context, long adId, String url,
                                    String webTitle, String logExtra, boolean forbidJump) {
        Map<String, String> monitorContext = new HashMap<>();
        IAdUtilService iAdUtilService = GraphProvider.combinationGraph().provideIAdUtilService();
        // Without an ad-util service, forbidden_jump defaults to 1. Otherwise the service decides
        // the value from the URL, a fixed 8 and the inverse of forbidJump.
        monitorContext.put("forbidden_jump", String.valueOf(iAdUtilService != null ? iAdUtilService.getForbidJumpType(url, 8, !forbidJump) : 1));
        monitorContext.put("ad_id", String.valueOf(adId));
        monitorContext.put("log_extra", logExtra);
        monitorContext.put("is_splash_ad", String.valueOf(1));

        // The h5 open event is sent only when the splash config enables it. It is sent before the
        // scheme is opened, so it is logged even if opening fails.
        if (AdSettingKeys.SPLASH_CONFIG.getValue().isSupportSplashWebUrlEvent()) {
            AdEventReporter3.onEvent(context, "splash_ad", "open_url_h5", adId, 0L, buildAdEventExtra(logExtra));
        }

        // The result of opening the scheme becomes this entry's result, which onSplashAdClick uses
        // to decide whether to try the next entry.
        return SchemaHelper.openScheme(context, url, webTitle, true, monitorContext);
    }
}
