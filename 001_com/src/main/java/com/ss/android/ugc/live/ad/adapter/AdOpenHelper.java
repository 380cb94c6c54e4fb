/*
 * Decides how a tap on an ad leaves the app. It first tries the ad's open URL, which is either the
 * app's own scheme or a deeplink that an installed app can handle. It then tries an app link or a
 * Play store URL, and finally falls back to the ad's web page in LiveBrowserActivity or to the
 * store listing. The open-URL path reports open_url_app, open_url_h5 and
 * deeplink_success/deeplink_failed through AdEventReporter3. For external deeplinks it schedules a
 * check five seconds later that judges the outcome from the app's foreground state. Several entry
 * points try the open URL only when the I18N_SUPPORT_DEEPLINK setting is on.
 */
package com.ss.android.ugc.live.ad.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.WebViewKeys;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity;
import com.ss.android.ugc.browser.live.fragment.ad.FormAdBrowserFragment;
import com.ss.android.ugc.core.ad.IAdDataService;
import com.ss.android.ugc.core.analytics.MonitorEvents;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.ExternalAppOpener;
import com.ss.android.ugc.core.utils.SchemeUtils;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告的打开方式帮助类
 */

public class AdOpenHelper {

    /**
     * 检查是否可以占用当前页面进行滑动
     *
     * @param ad 广告
     * @return 可以占用
     */
    public static boolean allowSlide(SSAd ad) {
        return true;
    }

    public static boolean isFakeDraw(SSAd ad) {
        return false;
    }

    /**
     * @param context 当前Activity上下文
     */
    public static void gotoAdCooperation(Context context) {
        gotoAdCooperation(context, null);
    }


    /**
     * 预热小程序
     */

    public static void preloadMiniApp(SSAd ad){
        //no need to do anything.
    }

    /**
     * Maps a show position to the event tag: 9 gives "splash_ad", 1 and 13 give "feed_ad", and
     * every other value, including unknown ones, gives "draw_ad".
     */
    private static String getAdTag(int showPosition) {
        switch (showPosition) {
            case 9:
                return "splash_ad";

            case 1:
            case 13:
                return "feed_ad";

            default:
                return "draw_ad";
        }
    }

    /**
     * 尝试打开应用，打开返回true，没打开返回false，
     */
    public static boolean tryOpenApp(Context context, SSAd ad) {
        // Opens the ad's package only for app ads whose package is installed; any null argument or
        // any other ad type returns false with no side effects.
        if (context != null && ad != null && ad.isAppAd()
                && ToolUtils.isInstalledApp(context, ad.getPackageName())) {
            ToolUtils.openInstalledApp(context, ad.getPackageName());
            return true;
        }
        return false;
    }


    public static void gotoAdCooperation(Context context, SSAd ad) {
        if(context != null) {
            // Routes to the link held in the AD_COOPERATION_LINK setting. It then reports a
            // "corp"-referred "otherclick" event, tagged "page_ad" when an ad with a non-zero id
            // is given and "setting_ad" otherwise.
            SmartRouter.buildRoute(context, WebViewKeys.AD_COOPERATION_LINK.getValue()).open();

            mobAdCooperation(context, (ad != null && ad.getId() != 0) ? "page_ad" : "setting_ad", ad,
                    "otherclick", "corp");
        }
    }


    /**
     * Checks whether any installed activity handles an ACTION_VIEW intent for the URL. An empty
     * URL or any exception during parsing or the query yields false, which sends tryOpenByOpenUrl
     * to its H5 branch.
     */
    private static boolean isSchemeInstalled(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri urlUri = Uri.parse(url);
                // 应用内打开
                Intent intent = new Intent(Intent.ACTION_VIEW);
                AdIntentHelper.setIntentData(intent, urlUri);
                return ToolUtils.isInstalledApp(context, intent);
            } catch (Exception e) {

            }
        }
        return false;
    }

    public static Bundle getBundle(SSAd ad, int showPosition, String requestId) {
        return null;
    }


    /**
     * Replaces the __back_url__ placeholder with an encoded snssdk<AID>://open_url_back_flow link
     * that carries the show type, ad id and log extra. Returns null for a null ad or an empty URL.
     * Returns the URL unchanged when there is no placeholder or when building or encoding throws.
     */
    private static String appendBackUrl(String openUrl, SSAd ad, int showPosition) {
        try {
            if (ad == null || TextUtils.isEmpty(openUrl)) {
                return null;
            }
            if (openUrl.contains("__back_url__")) {
                UrlBuilder builder = new UrlBuilder(TextUtils
                        .concat("snssdk", String.valueOf(AppConfig2.AID), "://",
                                "open_url_back_flow")
                        .toString());
                builder.addParam("show", SSAd.getDeeplinkParamsShowType(showPosition));
                builder.addParam("adId", ad.getId());
                builder.addParam("log_extra", ad.getLogExtraByShowPosition(showPosition));
                // URL-encoding stops the inner link's own ? and & characters from splitting the
                // outer URL's query.
                openUrl = openUrl.replace("__back_url__", URLEncoder.encode(builder.build(), "UTF-8"));
            }
        } catch (Exception e) {
            return openUrl;
        }
        return openUrl;
    }

    /**
     * @param context      context
     * @param ad           ad
     * @param showPosition show position
     * @param requestId    request id
     * @return Intent
     */
    public static Intent getWebAppItemIntent(Context context, SSAd ad, int showPosition, String
            requestId) {
        return null;
    }

    /**
     * @param context      context
     * @param ad           ad
     * @param showPosition show position
     * @param requestId    request id
     * @return Intent
     */
    public static Intent getWebIntent(Context context, SSAd ad, int showPosition, String requestId) {
        return null;
    }

    /**
     * 处理电话广告
     *
     * @param context      要跳转的Activity
     * @param ad           要处理的广告数据
     * @param showPosition 广告展示位置
     */
    public static void handleDialItem(Context context, SSAd ad, int showPosition, String requestId) {
    }

    public static boolean tryOpenByMpUrl(Context context, SSAd item, int showPosition, String
            requestId) {
        return false;
    }

    public static boolean tryOpenByMpUrl(Context context, SSAd ad, String openUrl, int
            showPosition, String requestId) {
        return false;
    }

    /**
     * Uses the ad's own open URL after back-URL substitution; the caller's requestId becomes the
     * refer argument of the full overload.
     */
    public static boolean tryOpenByOpenUrl(Context context, SSAd ad, int showPosition, String requestId) {
        if (context == null || ad == null || TextUtils.isEmpty(ad.getOpenUrl())) {
            return false;
        }
        String openUrl = appendBackUrl(ad.getOpenUrl(), ad, showPosition);
        JSONObject extraJs = ad.buildEventCommonParams(showPosition);
        return tryOpenByOpenUrl(context, ad, ad.getId(), showPosition, openUrl, requestId, extraJs);
    }

    /**
     * Same as the overload above, but the caller-supplied URL is used verbatim with no
     * __back_url__ substitution.
     */
    public static boolean tryOpenByOpenUrl(Context context, String openUrl, SSAd ad, int
            showPosition, String requestId) {
        if (context == null || ad == null || TextUtils.isEmpty(openUrl)) {
            return false;
        }
        JSONObject extraJs = ad.buildEventCommonParams(showPosition);
        return tryOpenByOpenUrl(context, ad, ad.getId(), showPosition, openUrl, requestId, extraJs);
    }

    public static void mobAdCooperation(Context context, String eventTag, String eventLabel, String refer) {
        mobAdCooperation(context, eventTag, null, eventLabel, refer);
    }

    public static void openWebUrlFromMini(Context context, String openUrl, String webUrl, long
            adId, String logExtra, String from) {
    }

    /**
     * With an ad whose id is non-zero, the event params come from the ad for position 6 with the
     * given refer. Without one, a minimal extra holds is_ad_event=1 and refer, and the event is
     * sent with ad id 0.
     */
    public static void mobAdCooperation(Context context, String eventTag, SSAd ad, String
            eventLabel, String refer) {
        JSONObject extraJs = null;
        long adIdLong = 0L;
        if (ad != null && ad.getId() != 0L) {
            extraJs = ad.buildEventCommonParams(6, refer);
            adIdLong = ad.getId();
        } else {
            extraJs = new JSONObject();
            try {
                extraJs.put("is_ad_event", 1);
                extraJs.put("refer", refer);
            } catch (JSONException e) {
            }
            adIdLong = 0L;
        }
        AdEventReporter3.onEvent(context, eventTag, eventLabel, adIdLong, 0L, extraJs);
    }

    /**
     * Tries the open URL, then launching the installed package, then tryOpenByMpUrl. The result of
     * that last call is returned only when the package is not installed; null arguments give
     * false.
     */
    public static boolean handlePlayableWeb(Context context, SSAd ad, int showPosition, String requestId) {
        if (context != null && ad != null) {
            if (!tryOpenByOpenUrl(context, ad, showPosition, requestId)) {
                if (ToolUtils.isInstalledApp(context, ad.getPackageName())) {
                    ToolUtils.openInstalledApp(context, ad.getPackageName());
                } else {
                    return tryOpenByMpUrl(context, ad, showPosition, requestId);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * A URL in the app's own scheme is handled inside the app. A URL that some installed app can
     * handle is launched externally and gets a delayed success check. Anything else reports
     * open_url_h5, records a failed jump with reason "App not installed and open in h5" and
     * returns false so the caller can fall back. An id of 0 passes the guard: the URL still opens,
     * but every ad event and deeplink-success callback is skipped.
     */
    public static boolean tryOpenByOpenUrl(final Context context, SSAd ad, long adIdLong, int
            showPosition, final String openUrl, final String refer, JSONObject extraJs) {
        if (context == null || adIdLong < 0 || TextUtils.isEmpty(openUrl)) {
            return false;
        }
        // log_extra feeds both the scheme extras and the jump-rate monitor; a null params object
        // or a missing key gives an empty string.
        final String logExtra = extraJs == null ? "" : extraJs.optString("log_extra", "");
        String tag = getAdTag(showPosition);
        String label = null;

        boolean isAdEvent = adIdLong > 0;

        Uri uri = Uri.parse(openUrl);
        // Links in the app's own scheme go through SchemaHelper with ad_id and log_extra attached.
        // They are reported as opened and succeeded straight away, since no other app has to take
        // over.
        if (uri != null && SchemeUtils.isSelfScheme(uri.getScheme())) {
            Map<String, String> extraMap = new HashMap<>();
            extraMap.put("ad_id", String.valueOf(adIdLong));
            extraMap.put("log_extra", logExtra);
            SchemaHelper.openScheme(context, openUrl, "", false, extraMap);
            if (isAdEvent) {
                AdEventReporter3.onEvent(context, tag, "open_url_app", adIdLong, 0, extraJs);
                label = "deeplink_success";
                AdEventReporter3.onEvent(context, tag, label, adIdLong, 0, extraJs);
                GraphProvider.combinationGraph().provideIOpenUrlService().onDeepLinkSuccess(tag,
                        "open_appback", adIdLong, 0, extraJs);
            }
            return true;
        } else if (isSchemeInstalled(context, openUrl)) {
            if (isAdEvent) {
                AdEventReporter3.onEvent(context, tag, "open_url_app", adIdLong, 0, extraJs);
            }
            // The check is scheduled before startAdsAppActivity is called and its Disposable is
            // discarded, so it fires five seconds later whatever that call returns.
            final boolean finalIsAdEvent = isAdEvent;
            final long finalId = adIdLong;
            final String finalTag = tag;
            final JSONObject finalExtraJs = extraJs;
            scheduleDeepLinkCheck(context, finalId, finalIsAdEvent, finalTag, openUrl, refer, finalExtraJs);
            return AppUtils.startAdsAppActivity(context, openUrl, "", true);
        } else {
            if (isAdEvent) {
                AdEventReporter3.onEvent(context, tag, "open_url_h5", adIdLong, 0, extraJs);
            }
            // Jump-rate code 1 with this message marks the no-handler case; the delayed check uses
            // 0 for success and 2 for failure.
            MonitorEvents.monitorAdAppJumpRate(false, adIdLong, refer, openUrl, logExtra, 1, "App not installed and open in h5");
            return false;
        }
    }

    // 5秒后检查应用是否已离开前台，以此判断deeplink是否打开成功
    private static Disposable scheduleDeepLinkCheck(final Context context, final long finalId, final boolean finalIsAdEvent, final String finalTag, final String openUrl, final String refer, final JSONObject finalExtraJs) {


        // Five seconds later, on an IO thread, the deeplink counts as a success in two cases.
        // Either the app is no longer in the foreground, or it regained the foreground less than
        // 5000 ms before the check. Otherwise it reports deeplink_failed and a failed jump with
        // code 2. Success also calls onDeepLinkSuccess with "open_appback". Errors from the timer
        // go to NoOpConsumer.NO_OP.
        return Observable.timer(5, TimeUnit.SECONDS)

                .observeOn(Schedulers.io())
                .subscribe(
                        new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                String logExtra = finalExtraJs == null ? ""
                                        : finalExtraJs.optString("log_extra", "");
                                ActivityMonitor activityMonitor = GraphProvider.depends().activityMonitor();
                                // If the graph has no ActivityMonitor, or the context is null,
                                // nothing is reported at all, neither success nor failure.
                                if (context != null && activityMonitor != null) {
                                    boolean isAppForeground = AppUtils.isForegroundApp(context,
                                            context.getPackageName());
                                    String event = "";
                                    long timeNow = System.currentTimeMillis();
                                    if (!isAppForeground) {
                                        boolean isSuccess = true;
                                        if (finalIsAdEvent) {
                                            event = "deeplink_success";
                                            AdEventReporter3.onEvent(context, finalTag, event,
                                                    finalId, 0, finalExtraJs);
                                            GraphProvider.combinationGraph().provideIOpenUrlService().onDeepLinkSuccess(finalTag, "open_appback",
                                                    finalId, 0, finalExtraJs);
                                        }
                                        MonitorEvents.monitorAdAppJumpRate(isSuccess, finalId, refer, openUrl, logExtra, 0, "");
                                    } else if (timeNow - activityMonitor.getLastForeGroundTime() < 5000) {
                                        boolean isSuccess = true;
                                        if (finalIsAdEvent) {
                                            event = "deeplink_success";
                                            AdEventReporter3.onEvent(context, finalTag, event,
                                                    finalId, 0, finalExtraJs);
                                            GraphProvider.combinationGraph().provideIOpenUrlService().onDeepLinkSuccess(finalTag, "open_appback",
                                                    finalId, 0, finalExtraJs);
                                        }
                                        MonitorEvents.monitorAdAppJumpRate(isSuccess, finalId, refer, openUrl, logExtra, 0, "");
                                    } else {
                                        // Reached when the app is in the foreground and has stayed
                                        // there for at least 5000 ms, which is taken to mean the
                                        // external app never opened.
                                        boolean isSuccess = false;
                                        if (finalIsAdEvent) {
                                            event = "deeplink_failed";
                                            AdEventReporter3.onEvent(context, finalTag, event,
                                                    finalId, 0, finalExtraJs);
                                        }

                                        MonitorEvents.monitorAdAppJumpRate(isSuccess, finalId, refer, openUrl, logExtra, 2, "Open app failed");

                                    }
                                }
                            }
                        },
                        NoOpConsumer.NO_OP

                );
    }

    public static void handleFormItem(Context context, FragmentManager fragmentManager, SSAd ad,
                                      int showPosition, FormAdBrowserFragment.FormPageListener listener) {
        //placeholder
    }

    public static void handleCompoundLandingAd(Context context, SSAd ad, int showPosition
            , String requestId, FeedDataKey mEntryType) {
    }


    /**
     * Needs a feed item with a non-null inner item. When deeplinks are enabled and the open URL
     * opens, nothing else happens. Otherwise the click time is stored in the ad-out service and
     * the landing detail page is opened with the item's id and mix id.
     */
    public static void handleCompoundLandingAd(Context context, FeedItem item, int showPosition
            , String requestId, FeedDataKey mEntryType) {
        if (context == null || item == null || item.item == null) {
            return;
        }
        if (SettingKeys2.I18N_SUPPORT_DEEPLINK.getValue()) {
            if (tryOpenByOpenUrl(context, AdHelper.fromFeed(item), showPosition, requestId)) {
                return;
            }

        }
        GraphProvider.combinationGraph().provideIAdOutService().setClickTimestamp(System.currentTimeMillis());

        // mEntryType is dereferenced here, so it must be non-null whenever the open URL was not
        // used.
        SmartRouter.buildRoute(context, "//ad/landing_detail")
                .withParam("extra_key_id", item.item.getId())
                .withParam("extra_mix_id", item.item.getMixId())
                .withParam("source", "video")
                .withParam("enter_from", mEntryType.getLabel())
                .withParam("extra_key_detail_type", mEntryType)
                .open();
    }

    public static void startLiveBrowserActivity(Context context, FeedItem item, int showPosition
            , String requestId) {
        // App ads go through handleWebAppItem. Other ads need a web URL and try an app link or
        // Play URL first, falling back to LiveBrowserActivity. Every path that acts reports the
        // click with label "slide" and ref "video"; a non-app ad without a web URL reports
        // nothing.
        if (context == null || item == null) {
            return;
        }
        SSAd ad = AdHelper.fromFeed(item);
        if (ad == null) {
            return;
        }
        String tag = getAdTag(showPosition);
        String label = "slide";
        String ref = "video";
        String from = "slide";
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put("tag", tag);
        extraMap.put("ref", ref);
        // The click is reported after handleWebAppItem returns, whether or not it found a way to
        // open the ad.
        if (ad.isAppAd()) {
            handleWebAppItem(context, ad, showPosition, requestId);
            AdEventReporter.reportAdClickEvent(context, ad, showPosition, from, extraMap);
            AdEventReporter.reportAdCommonEvent(context, ad, tag, label, ref, showPosition);
            return;
        }

        if (!TextUtils.isEmpty(ad.getWebUrl())) {
            // 支持AppLink或者Gp时不打开兜底的网页
            if (tryOpenByAppLinkOrGp(context, ad, showPosition, requestId)) {
                AdEventReporter.reportAdClickEvent(context, ad, showPosition, from, extraMap);
                AdEventReporter.reportAdCommonEvent(context, ad, tag, label, ref, showPosition);
            } else {
                    GraphProvider.combinationGraph().provideIAdOutService().setClickTimestamp(System.currentTimeMillis());
                    Intent i = new Intent(context, LiveBrowserActivity.class);
                    // 当广告跳转webview时，如果广告nil，读取默认title
                    if (!TextUtils.isEmpty(ad.getWebTitle())) {
                        i.putExtra("title", ad.getWebTitle());
                    } else {
                        i.putExtra("bundle_user_webview_title", true);
                    }
                    i.putExtra("ad_id", ad.getId());
                    i.putExtra("bundle_app_ad_type", ad.getType());
                    i.putExtra("bundle_app_ad_action_text", ad.getButtonText());
                    // Falls back to the web title when the ad has no app name.
                    i.putExtra("bundle_download_app_name",
                            !TextUtils.isEmpty(ad.getAppName()) ? ad.getAppName() : ad.getWebTitle());
                    i.putExtra("bundle_download_app_log_extra", ad.getLogExtraByShowPosition(showPosition));
                    i.putExtra("bundle_app_ad_from", showPosition);
                    i.putExtra("dislike",ad.isAllowDislike());
                    i.putExtra("bundle_open_url", ad.getOpenUrl());
                    i.putExtra("bundle_phone_number", ad.getPhoneNumber());
                    i.putExtra("bundle_pause_style", ad.getPauseDownloadButtonStyle());
                    i.putExtra("bundle_request_id", requestId);
                    // The deeplink prompt extra is true only when the tips type is exactly 1.
                    i.putExtra("bundle_show_deeplink", ad.getTipsType() == 1);
                    i.putExtra("bundle_disable_full_screen_web", true);
                    if (ad.isForbidWebJump()) {
                        i.putExtra("bundle_forbidden_jump", 3);
                    }
                    if (ad.isOrigin()) {
                        i.putExtra("is_native_ad", true);
                        i.putExtra("media_id", ad.getItemId());
                    }
                    // Any type other than "web", including null since TextUtils.equals accepts it,
                    // adds the download and link extras.
                    if (!TextUtils.equals("web", ad.getType())) {
                        //如果非网页广告，按应用广告处理
                        i.putExtra("bundle_is_from_app_ad", true);
                        i.putExtra("bundle_download_url", ad.getDownloadUrl());
                        i.putExtra("bundle_download_pkg_name", ad.getPackageName());
                        i.putExtra("bundle_download_mode", ad.getDownloadMode());
                        i.putExtra("bundle_link_mode", ad.getLinkMode());
                        i.putExtra("bundle_support_multiple_download", ad.isSupportMultiple());
                        i.putExtra("bundle_web_url", ad.getWebUrl());
                        i.putExtra("bundle_web_title", ad.getWebTitle());
                    }

                    // Going through AdIntentHelper means that on API 24 and above a file-provider
                    // URI may replace the web URL.
                    AdIntentHelper.setIntentData(i, Uri.parse(ad.getWebUrl()));

                    context.startActivity(i);

                    AdEventReporter.reportAdClickEvent(context, ad, showPosition, from, extraMap);
                    AdEventReporter.reportAdCommonEvent(context, ad, tag, label, ref, showPosition);
            }
        }
    }

    public static void handleWebAppItem(Context context, SSAd ad, int showPosition, String
            requestId) {
        if (context == null || ad == null) {
            return;
        }
        if (SettingKeys2.I18N_SUPPORT_DEEPLINK.getValue()) {
            if (tryOpenByOpenUrl(context, ad, showPosition, requestId)) {
                return;
            }
        }

        // 支持AppLink或者Gp时不打开应用市场
        if (tryOpenByAppLinkOrGp(context, ad, showPosition, requestId)) {
            return;
        }

        // Without a package name there is nothing to look up in a store, so the method ends here
        // without the toast.
        if (TextUtils.isEmpty(ad.getPackageName())) {
            return;
        }

        boolean opened = false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the intent start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AdIntentHelper.setIntentData(intent,
                    Uri.parse(TextUtils.concat("market://details?id=", ad.getPackageName()).toString()));
            List<ResolveInfo> resolveInfos = AdIntentHelper.queryActivitiesSync(context.getPackageManager(), intent, 0);
            if (resolveInfos != null && !resolveInfos.isEmpty()) {
                // 优先使用Google Play打开
                for (ResolveInfo info : resolveInfos) {
                    // When the Play Store package is among the matches it is set as the explicit
                    // target; otherwise the intent stays implicit and the system resolves it.
                    if (info != null && info.activityInfo != null
                            && TextUtils.equals(info.activityInfo.packageName, "com.android.vending")) {
                        intent.setPackage("com.android.vending");
                        break;
                    }
                }
                context.startActivity(intent);
                opened = true;
            } else {
                // 没有应用市场时尝试用网页打开Google Play
                AdIntentHelper.setIntentData(intent,
                        Uri.parse(TextUtils.concat("https://play.google.com/store/apps/details?id=",
                                ad.getPackageName()).toString()));
                // The same intent is reused with the https store URL, and resolveActivity confirms
                // that some handler, such as a browser, exists before starting it.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    opened = true;
                } else {
                    opened = false;
                }
            }
        } catch (Exception e) {
        }
        // Any exception above, such as startActivity finding no activity, leaves opened false and
        // shows the toast.
        if (!opened) {
            UIUtils.displayToast(context, context.getResources().getString(R.string.jkq));
        }
    }

    /**
     * Follows the same order as the web branch of startLiveBrowserActivity, with three
     * differences: the open URL is tried first when deeplinks are enabled, no click events are
     * reported, and the ad data is updated with code 1 after the browser starts. The download name
     * is always the web title, no app-download extras are added, and the mix id is passed.
     */
    public static void handleWebItem(Context mContext, SSAd ad, int showPosition, String
            requestId) {
        if (mContext == null || ad == null) {
            return;
        }
        if (SettingKeys2.I18N_SUPPORT_DEEPLINK.getValue()) {
            if (tryOpenByOpenUrl(mContext, ad, showPosition, requestId)) {
                return;
            }
        }

        if (TextUtils.isEmpty(ad.getWebUrl())) {
            return;
        }

        // 支持AppLink或者Gp时不打开兜底的网页
        if (tryOpenByAppLinkOrGp(mContext, ad, showPosition, requestId)) {
            return;
        }


        {
            GraphProvider.combinationGraph().provideIAdOutService().setClickTimestamp(System.currentTimeMillis());
            Intent i = new Intent(mContext, LiveBrowserActivity.class);
            // 当广告跳转webview时，如果广告nil，读取默认title
            if (!TextUtils.isEmpty(ad.getWebTitle())) {
                i.putExtra("title", ad.getWebTitle());
            } else {
                i.putExtra("bundle_user_webview_title", true);
            }
            i.putExtra("ad_id", ad.getId());
            i.putExtra("bundle_app_ad_type", ad.getType());
            i.putExtra("bundle_app_ad_action_text", ad.getButtonText());
            i.putExtra("bundle_download_app_name", ad.getWebTitle());
            i.putExtra("bundle_download_app_log_extra",
                    ad.getLogExtraByShowPosition(showPosition));
            i.putExtra("bundle_app_ad_from", showPosition);
            i.putExtra("bundle_open_url", ad.getOpenUrl());
            i.putExtra("bundle_phone_number", ad.getPhoneNumber());
            i.putExtra("bundle_pause_style", ad.getPauseDownloadButtonStyle());
            i.putExtra("bundle_request_id", requestId);
            i.putExtra("bundle_show_deeplink", ad.getTipsType() == 1);
            i.putExtra("bundle_disable_full_screen_web", true);
            i.putExtra("bundle_mix_id", ad.getMixId());
            if (ad.isForbidWebJump()) {
                i.putExtra("bundle_forbidden_jump", 3);
            }
            if (ad.isOrigin()) {
                i.putExtra("is_native_ad", true);
                i.putExtra("media_id", ad.getItemId());
            }

            AdIntentHelper.setIntentData(i, Uri.parse(ad.getWebUrl()));
           i.putExtra("dislike",ad.isAllowDislike());
        mContext.startActivity(i);
            IAdDataService iAdDataService = GraphProvider
                .combinationGraph().provideIAdDataService();
        // The graph may return no ad data service, in which case the update is skipped.
        if(iAdDataService != null){
                iAdDataService.updateAdData(1,ad);
            }
        }
    }


    private static boolean tryOpenByAppLinkOrGp(Context context, SSAd ad, int showPosition, String requestId) {
        if (context == null || ad == null || TextUtils.isEmpty(ad.getWebUrl())) {
            return false;
        }

        boolean result = false;
        String webUrl = ad.getWebUrl();
        if (webUrl.startsWith("https://play.google.com") || webUrl.startsWith("market://details?id=")) {
            // 优先打开应用市场URL
            result = ExternalAppOpener.tryOpenByGP(webUrl);
        } else {
            // 非应用市场URL时，按实验开关和展示位置尝试打开AppLink
            int appLinkEnableStatus = ExperimentConfigs.getEnableAppLinkStatus(true);
            switch (showPosition) {
                case 1:
                case 8:
                case 13:
                    if (appLinkEnableStatus == 1 || appLinkEnableStatus == 3) {
                        result = ExternalAppOpener.tryOpenByAppLink(webUrl);
                    }
                    break;
                case 6:
                    if (appLinkEnableStatus == 2 || appLinkEnableStatus == 3) {
                        result = ExternalAppOpener.tryOpenByAppLink(webUrl);
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }
}
