/*
 * Static glue between the app and the splash ad SDK. ensureInit builds the SDK config from
 * getCommonParams and initialises the SDK, then hands the manager and UI configure to
 * configureSplashAd, which installs event, image, network, origin-splash and optional tracker
 * callbacks. getSplashAdManager runs ensureInit before it returns the manager. The network
 * callbacks prefix relative paths through getSplashAdRequestUrl and parse responses into
 * AdLoadResult. Callers set static flags such as cold start, app quit, the current main tab and
 * needCheckVideoTab, and isMainFragmentVideoTab and the origin play-ready check read them. Two
 * LiveData fields let observers react to force-refresh and splash-check requests.
 */
package com.ss.android.ugc.live.splash;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ad.splash.AdLoadResult;
import com.ss.android.ad.splash.SplashAdCommonParams;
import com.ss.android.ad.splash.SplashAdConfig;
import com.ss.android.ad.splash.SplashAdDownloadInfo;
import com.ss.android.ad.splash.SplashAdEventListener;
import com.ss.android.ad.splash.SplashAdImageLoader;
import com.ss.android.ad.splash.SplashAdLifeCycleHandler;
import com.ss.android.ad.splash.SplashAdManager;
import com.ss.android.ad.splash.SplashAdNetwork;
import com.ss.android.ad.splash.SplashAdSdk;
import com.ss.android.ad.splash.SplashAdUiConfigure;
import com.ss.android.ad.splash.SplashImageCallback;
import com.ss.android.ad.splash.event.SplashAdV3Event;
import com.ss.android.ad.splash.core.track.SplashAdTracker;
import com.ss.android.ad.splash.core.track.TrackUrlResult;
import com.ss.android.ad.splash.origin.OriginSplashAd;
import com.ss.android.ad.splash.origin.OriginSplashOperation;
import com.ss.android.ad.splash.utils.StringUtils2;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.network.util.NetworkUserAgent;
import com.ss.android.ugc.live.ad.adapter.AdEventV3;
import com.ss.android.ugc.live.setting.AdSettingKeys;
import com.ss.android.ugc.live.tools.utils.AdsAppLauncher;
import com.ss.android.ugc.live.tools.utils.TrackUtil;
import com.ss.dependency.graph.CombinationGraph;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

/**
 * The constructor is private and every member is static, so these flags are shared across the
 * whole process.
 */
public class SplashHelper {
    /**
     * Starts true. isMainFragmentVideoTab reads it, and both event listeners write it into
     * ad_extra_data as is_coldstart "1" or "0".
     */
    public static boolean mIsColdstart = true;

    /**
     * Together with currentMainFragmentTabId, this is consulted only when the launch is neither a
     * cold start nor after an app quit.
     */
    private static boolean isMainActivity;

    /**
     * Starts at -1, which never equals the tab id 5 tested in isMainFragmentVideoTab, so that test
     * fails until a tab is set.
     */
    private static long currentMainFragmentTabId = -1L;

    private static boolean appQuit;

    private static boolean needSplashAdId;

    /**
     * Starts true and is only read through isSplashCheck and changed through setSplashCheck.
     */
    private static boolean splashCheck = true;
    /**
     * Declared volatile so that the unlocked read in ensureInit sees a value written by another
     * thread.
     */
    private static volatile boolean initialized;
    /**
     * setIsNeedCheckSplashAd writes it with setValue, so that setter must be called on the main
     * thread.
     */
    private static MutableLiveData<Boolean> isNeedCheckSplashAd = new MutableLiveData<>();

    /**
     * Read by the origin play-ready check on every call. When it is false, that check skips the
     * video-tab condition.
     */
    public static boolean needCheckVideoTab = true;
    /**
     * setForceRefresh also uses setValue, so the same main-thread rule applies.
     */
    private static MutableLiveData<Boolean> forceRefresh = new MutableLiveData<>();

    private SplashHelper() {
    }

    public static MutableLiveData<Boolean> getForceRefresh() {
        return forceRefresh;
    }

    public static MutableLiveData<Boolean> getIsNeedCheckSplashAd() {
        return isNeedCheckSplashAd;
    }

    public static boolean isAppQuit() {
        return appQuit;
    }

    public static boolean isNeedSplashAdId() {
        return needSplashAdId;
    }

    public static boolean isSplashCheck() {
        return splashCheck;
    }

    /**
     * Returns the stored KEY_GAID value, or an empty string when none is stored.
     */
    public static String getGaid() {
        String gaid = SharedPrefHelper.from(GlobalContext.getContext()).getString("KEY_GAID", "");
        return gaid;
    }

    /**
     * On a cold start or after an app quit, the tab service decides whether video shows first.
     * Otherwise the result is true only while the main activity is current and tab id 5 is
     * selected.
     */
    public static boolean isMainFragmentVideoTab() {
        if (mIsColdstart || isAppQuit()) {
            return GraphProvider.combinationGraph().provideITabPosService().firstShowVideo();
        }
        return isMainActivity && currentMainFragmentTabId == 5L;
    }

    /**
     * The result goes both into the SDK config in ensureInit and into the manager in
     * configureSplashAd.
     */
    public static SplashAdCommonParams getCommonParams() {
        AppContext appContext = GraphProvider.binding(CombinationGraph.class).appContext();
        Map<String, String> ssids = new HashMap<>();
        // Fills the map with SSIDs. If the map has no openudid entry, the builder receives null
        // for it.
        AppLog.getSSIDs(ssids);
        String deviceId = AppLog.getServerDeviceId();
        String installId = AppLog.getInstallId();

        // A missing device id or install id becomes an empty string, so the builder never receives
        // null for either one.
        if (deviceId == null) {
            deviceId = "";
        }

        if (installId == null) {
            installId = "";
        }

        SplashAdCommonParams.Builder builder = new SplashAdCommonParams.Builder()
                .aid(String.valueOf(appContext.getAid()))
                .appName(appContext.getAppName())
                .channel(appContext.getChannel())
                .manifestVersionCode(appContext.getManifestVersion())
                .versionCode(String.valueOf(appContext.getVersionCode()))
                .versionName(appContext.getVersion())
                .updateVersionCode(String.valueOf(appContext.getUpdateVersionCode()))
                .deviceId(deviceId)
                .installId(installId)
                .abVersion(appContext.getAbVersion())
                .abClient(appContext.getAbClient())
                .openUdid(ssids.get("openudid"));

        // The GAID is added only in the international build and only when the stored value is
        // non-empty. getGaid reads preferences again on each call.
        if (AppConfig2.IS_I18N && !TextUtils.isEmpty(getGaid())) {
            builder.gaid(getGaid());
        }
        return new SplashAdCommonParams(builder);
    }

    /**
     * A setter despite its name: it records whether the current launch is a cold start.
     */
    public static void isColdStart(boolean coldstart) {
        mIsColdstart = coldstart;
    }

    public static void setAppQuit(boolean isQuit) {
        appQuit = isQuit;
    }

    public static void setCurrentMainFragmentTabId(long currentMainFragmentTabId) {
        SplashHelper.currentMainFragmentTabId = currentMainFragmentTabId;
    }

    public static void setIsMainActivty(boolean isMainActivty) {
        isMainActivity = isMainActivty;
    }

    public static void setNeedCheckVideoTab(boolean needCheckVideoTab) {
        SplashHelper.needCheckVideoTab = needCheckVideoTab;
    }

    public static void setNeedSplashAdId(boolean needSplashAdId) {
        SplashHelper.needSplashAdId = needSplashAdId;
    }

    public static void setSplashCheck(boolean mSplashCheck) {
        splashCheck = mSplashCheck;
    }

    public static SplashAdLifeCycleHandler getSplashAdLifecycleHandler(Context context) {
        // Does not run ensureInit, so it returns the SDK's handler whether or not initialisation
        // has happened.
        return SplashAdSdk.getSplashAdLifeCycleHandler(context);
    }

    public static SplashAdManager getSplashAdManager(Context context) {
        // Initialisation comes first, so a manager obtained here has already been through
        // configureSplashAd.
        ensureInit(context);
        return SplashAdSdk.getSplashAdManager(context);
    }

    public static void setForceRefresh(Boolean force) {
        // LiveData.setValue must run on the main thread and notifies active observers
        // synchronously.
        forceRefresh.setValue(force);
    }

    public static void setIsNeedCheckSplashAd(Boolean isNeedCheckSplashAd) {
        SplashHelper.isNeedCheckSplashAd.setValue(isNeedCheckSplashAd);
    }

    /**
     * Returns null, not an empty list, for a null or empty map. sendSplashPostAck passes that
     * result straight to executePost.
     */
    private static List<BasicNameValuePair> toNameValuePairs(Map<String, String> extraMap) {
        List<BasicNameValuePair> nameValuePairs = null;
        if (extraMap != null && extraMap.size() > 0) {
            nameValuePairs = new ArrayList<BasicNameValuePair>();
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                nameValuePairs.add(new BasicNameValuePair(entry.getKey(),
                        entry.getValue()));
            }
        }
        return nameValuePairs;
    }

    /**
     * 加载本地图片
     *
     * @param url 本地文件路径
     */
    public static Bitmap getLocalBitmap(String url) {
        // An empty path returns null without touching the file system.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(url);
            // decodeStream returns null when the data is not a decodable image, so callers must
            // check the result for null.
            bitmap = BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (FileNotFoundException e) {
        } finally {
            // The stream is closed whether or not decoding succeeded. A missing file leaves fis
            // null, so this close step is skipped.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return bitmap;
    }

    /**
     * Concatenates without adding a separator, so a relative path is expected to start with one.
     * For example, "/ack" yields the international or domestic base address, chosen by
     * AppConfig2.IS_I18N, followed by "/ack".
     */
    public static String getSplashAdRequestUrl(String url) {
        String baseUrl;
        if (AppConfig2.IS_I18N) {
            baseUrl = "https://intl.splash.example";
        } else {
            baseUrl = "https://cn.splash.example";
        }
        return baseUrl + url;
    }

    /**
     * Checks the volatile initialized flag both before and after taking the lock on
     * SplashHelper.class. The SDK is initialised before the manager and UI configure are fetched
     * from it, and configureSplashAd runs last.
     */
    public static void ensureInit(Context context) {
        if (!initialized) {
            synchronized (SplashHelper.class) {
                if (!initialized) {
                    // The begin and end trace calls bracket the whole setup as one named
                    // SplashTask-init section on the boot service.
                    GraphProvider.combinationGraph().provideBootService().traceBeginSection("SplashTask-init");
                    SplashAdConfig config = new SplashAdConfig.Builder()
                            .setCommonParams(getCommonParams())
                            .setSplashPreloadShouldFallback(true).build();
                    SplashAdSdk.init(context, config);
                    SplashAdManager manager = SplashAdSdk.getSplashAdManager(context);
                    SplashAdUiConfigure uiConfigure = SplashAdSdk.getSplashAdUiConfigure(context);
                    configureSplashAd(context, manager, uiConfigure);
                    GraphProvider.combinationGraph().provideBootService().traceEndSection("SplashTask-init");
                }
            }
        }
    }

    /**
     * Sends the map as a form POST. A null or empty map yields null pairs.
     */
    public static String sendSplashPostAck(String url, Map<String, String> postData) throws Exception {
        return NetworkUtils.executePost(0, url, toNameValuePairs(postData));
    }

    public static String sendSplashJsonAck(String url, JSONObject postData) throws Exception {
        // A null body is sent as the empty JSON object "{}" rather than failing.
        if (postData == null) {
            postData = new JSONObject();
        }
        // The body is sent as uncompressed UTF-8 JSON text with a JSON content type.
        return NetworkUtils.executePost(-1, url, postData.toString().getBytes("UTF-8"),
                NetworkUtils.CompressType.NONE, "application/json; charset=utf-8");
    }

    private static void configureSplashAd(Context context, SplashAdManager manager, SplashAdUiConfigure uiConfigure) {
        // When the minor-control status is open, the method returns before any listener, loader,
        // network, tracker or UI setting is applied, and setTestMode is not called.
        if (GraphProvider.combinationGraph().provideIMinorControlService().currentStatusOpen()) {
            return;
        }
        // Each callback is installed through a chained setter on the manager. The chain ends with
        // feature switches read from the SPLASH_CONFIG setting.
        manager.setEventListener(new SplashAdEventListener() {
            @Override
            public void onV3Event(SplashAdV3Event event) {
                if (event != null) {
                    // Rewrites ad_extra_data in the event's extra params: the stored string is
                    // reparsed, is_coldstart is added, and the result is stored back as a string.
                    // For example, {"a":1} on a cold start becomes a string holding a and
                    // is_coldstart "1".
                    JSONObject logExtra = event.getExtraParams();
                    JSONObject extraJsonObj = new JSONObject();
                    try {
                        // If ad_extra_data is absent or its text is not a JSON object, the
                        // JSONException skips the rewrite and the event is still sent with
                        // logExtra unchanged.
                        Object extraData = logExtra.get("ad_extra_data");
                        String extra = extraData.toString();
                        if (extra != null) {
                            extraJsonObj = new JSONObject(extra);
                            extraJsonObj.put("is_coldstart", mIsColdstart ? "1" : "0");
                        }
                        logExtra.put("ad_extra_data", extraJsonObj.toString());
                    } catch (JSONException e) {
                    }

                    // The event is rebuilt as an AdEventV3 that carries the SDK's fields plus the
                    // rewritten extra params, then sent.
                    AdEventV3.Builder builder = new AdEventV3.Builder()
                            .setCategory(event.getCategory())
                            .setEventName(event.getEventName())
                            .setTag(event.getTag())
                            .setAdId(event.getAdId())
                            .setLogExtra(event.getLogExtra())
                            .setExtraValue(event.getExtraValue())
                            .setAdExtraData(logExtra);

                    builder.build()
                            .sendEventV3();
                }
            }

            @Override
            public void onEvent(String category, String tag, long ad_id, long ext_value, JSONObject extJson) {
                // Applies the same is_coldstart rewrite to extJson, then logs through EventLogger
                // with the context passed into configureSplashAd.
                JSONObject jsonObject = new JSONObject();
                try {
                    Object extraData = extJson.get("ad_extra_data");
                    String extra = extraData.toString();
                    if (extra != null) {
                        jsonObject = new JSONObject(extra);
                        jsonObject.put("is_coldstart", mIsColdstart ? "1" : "0");
                    }
                    extJson.put("ad_extra_data", jsonObject.toString());
                } catch (JSONException e) {
                }
                EventLogger.onEvent(context, category, tag, ad_id, ext_value, extJson);
            }
        }).setResourceLoader(new SplashAdImageLoader() {

            @Override
            public void setSplashAdImageDrawable(ImageView imageView, String img, int imgResourceType, SplashImageCallback callback) {
                // A null view or an empty image path leaves the view untouched, and the callback
                // is never called.
                if (imageView == null || StringUtils2.isEmpty(img)) {
                    return;
                }

                // 1 表示 GIF 资源
                if (imgResourceType == 1) {
                    try {
                        // img is read as a file path. On an IOException the view keeps its
                        // previous image and no listener is attached.
                        GifDrawable gifDrawable = new GifDrawable(img);
                        // gifPlayEnd is reported from onAnimationCompleted only when a callback
                        // was supplied.
                        gifDrawable.addAnimationListener(new AnimationListener() {
                            @Override
                            public void onAnimationCompleted(int i) {
                                if (callback != null) {
                                    callback.gifPlayEnd();
                                }
                            }
                        });
                        imageView.setImageDrawable(gifDrawable);
                    } catch (IOException e) {
                    }

                } else {
                    // Any other resource type is decoded as a bitmap from the local file. A failed
                    // decode leaves the view unchanged.
                    Bitmap bmp = getLocalBitmap(img);
                    if (bmp != null) {
                        imageView.setImageBitmap(bmp);
                    }
                }
            }
        }).setNetWork(new SplashAdNetwork() {
            @Override
            public AdLoadResult sendStockUrl(String url) {
                // Returns null for an empty url, a failed request or a body that is not a JSON
                // object. An empty body makes the JSONObject constructor throw, so a returned
                // result always has the success flag set to true.
                AdLoadResult result = null;
                if (!TextUtils.isEmpty(url)) {
                    try {
                        // The SDK passes a relative path, and the base address is prefixed here.
                        String newUrl = SplashHelper.getSplashAdRequestUrl(url);
                        String response = NetworkUtils.executeGet(0, newUrl);
                        if (response == null) {
                            response = "";
                        }
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(response);
                        result = new AdLoadResult(new AdLoadResult.Builder().isSuccessFul(!TextUtils.isEmpty(response) ? true : false).data(jsonObject));
                    } catch (Exception e) {
                    }
                }
                return result;
            }

            @Override
            public TrackUrlResult sendTrackUrl(String url) {
                // Fires the tracking request synchronously, stamped with the current time. The
                // response code and the tracking user agent are returned to the SDK.
                int res = TrackUtil.sendTrackUrlSync(url, 0, null, System.currentTimeMillis());
                TrackUrlResult.Builder builder = new TrackUrlResult.Builder()
                        .userAgent(NetworkUserAgent.generateTrackingUserAgent(GlobalContext.getContext()))
                        .responseCode(res);
                return builder.build();
            }

            @Override
            public boolean preloadMicroApp(String app, boolean cache) {
                // Ignores both arguments. It reports only whether micro apps are enabled in
                // settings and whether the mini-app service is present.
                return AdSettingKeys.SPLASH_CONFIG.getValue().isSupportMicroApp() && GraphProvider.combinationGraph().provideIMiniApp() != null;
            }

            @Override
            public AdLoadResult loadAdMessage(String url, String charset) {
                // Network failures and parse failures are caught separately, but the outcome
                // matches sendStockUrl: a failed request leaves response null, it becomes "", the
                // parse rejects it, and the method returns null.
                AdLoadResult result = null;
                if (!StringUtils2.isEmpty(url)) {
                    String response = null;
                    try {
                        String formattedUrl = SplashHelper.getSplashAdRequestUrl(url);
                        response = NetworkUtils.executeGet(0, formattedUrl);
                    } catch (Exception e) {
                    }
                    if (response == null) {
                        response = "";
                    }

                    try {
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(response);
                        result = new AdLoadResult(new AdLoadResult.Builder().isSuccessFul(!TextUtils.isEmpty(response) ? true : false).data(jsonObject));
                    } catch (JSONException e) {
                    }
                }
                return result;
            }

            @Override
            public boolean downloadAdExtra(SplashAdDownloadInfo downloadInfo) {
                // Always returns false, so extra downloads are not handled by this callback.
                return false;
            }

            @Override
            public boolean downloadFile(String url, String filePath, SplashAdDownloadInfo downloadInfo) {
                // Returns true at once if filePath already exists. Otherwise it downloads into
                // filePath plus ".tmp" and renames that file into place only when the download
                // succeeds. For example, /cache/a.mp4 is fetched as /cache/a.mp4.tmp and then
                // renamed.
                boolean result = false;
                if (!StringUtils2.isEmpty(url) && !StringUtils2.isEmpty(filePath)) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        result = true;
                    } else {
                        String tmpPath = filePath + ".tmp";
                        File tmpfile = new File(tmpPath);
                        // Any Throwable from file creation, download or rename is swallowed, and
                        // result stays false.
                        try {
                            if (!tmpfile.exists()) {
                                tmpfile.createNewFile();
                            }

                            boolean success = AdsAppLauncher.downloadAdFile(GlobalContext.getContext(), -1, url, tmpPath);

                            if (success) {
                                // A failed rename deletes the temp file, so false is returned.
                                result = tmpfile.renameTo(file);
                                if (!result) {
                                    if (tmpfile.exists()) {
                                        tmpfile.delete();
                                    }
                                }
                            }
                        } catch (Throwable t) {

                        }
                    }
                }
                return result;
            }

            @Override
            public AdLoadResult sendSplashAckUrl(String url, int reqMethod, HashMap<String, String> params, JSONObject body) {
                AdLoadResult result = null;
                if (StringUtils2.isEmpty(url)) {
                    return result;
                }

                // A url that AdsAppLauncher treats as an http URL is used as given, and any other
                // url gets the base address prefixed. If the check throws, the original url is
                // kept.
                String formattedUrl = url;
                try {
                    if (!AdsAppLauncher.isHttpUrl(url)) {
                        formattedUrl = SplashHelper.getSplashAdRequestUrl(url);
                    }
                } catch (Exception e) {
                }

                String response = null;

                // 1: GET, 2: 表单 POST, 3: JSON POST
                switch (reqMethod) {
                    case 1:
                        try {
                            response = NetworkUtils.executeGet(0, formattedUrl);
                        } catch (Exception e) {

                        }
                        break;
                    case 2:
                        try {
                            response = SplashHelper.sendSplashPostAck(formattedUrl, params);
                        } catch (Exception e) {

                        }
                        break;
                    case 3:
                        try {
                            response = SplashHelper.sendSplashJsonAck(formattedUrl, body);
                        } catch (Exception e) {

                        }
                        break;
                    // Any other method code returns null at once, without making a request.
                    default:
                        return null;
                }

                // A failed request leaves response null. It then becomes "", which the JSON parse
                // rejects, so the method returns null.
                if (response == null) {
                    response = "";
                }

                try {
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(response);

                    result = new AdLoadResult(new AdLoadResult.Builder().isSuccessFul(!TextUtils.isEmpty(response) ? true : false).data(jsonObject));
                } catch (JSONException e) {

                }

                return result;
            }
        }).setSupportFirstRefresh(AdSettingKeys.SPLASH_CONFIG.getValue().isSupportFirstRefresh())
                .setCommonParams(getCommonParams())
                .setSupportVideoEngine(AdSettingKeys.SPLASH_CONFIG.getValue().isSplashSupportVideoEngine())
                .setOriginSplashOperation(new OriginSplashOperation() {
                    // Origin splash resources are not preloaded, and the list from the SDK is
                    // ignored.
                    @Override
                    public void preloadOriginSplashResources(List<String> list) {

                    }

                    @Override
                    public boolean isOriginSearchSplashAdCouldShow(OriginSplashAd ad, boolean isColdStart) {
                        // Searched origin splash ads are never allowed to show.
                        return false;
                    }

                    @Override
                    public boolean isOriginSplashAdPlayReady(OriginSplashAd ad, boolean isColdStart) {
                        // The ad is ready only when its cached video file exists and the tab
                        // condition passes: needCheckVideoTab is false, there is no tab service,
                        // or isMainFragmentVideoTab is true. Testing the service for null first
                        // keeps isMainFragmentVideoTab, which calls that service on a cold start,
                        // from running without one.
                        boolean isStandard = false;
                        if (!needCheckVideoTab || GraphProvider.combinationGraph().provideITabPosService() == null || isMainFragmentVideoTab()) {
                            String videoPath = ad.getVideoDiskCachePath();
                            if (!TextUtils.isEmpty(videoPath)) {
                                File file = new File(videoPath);
                                isStandard = file.exists();
                            }
                        }
                        return isStandard;
                    }
                })
                .setPlatformSupportCallback(() -> AdSettingKeys.SPLASH_CONFIG.getValue().isSupportMicroApp())
                .isSupportSdkMonitor(AdSettingKeys.SPLASH_CONFIG.getValue().isSupportSdkMonitor())
                .isSupportAdViewOnPreDrawTimeOut(AdSettingKeys.SPLASH_CONFIG.getValue().isSupportTimeoutOnPreDraw())
                .isSupportAppLogV3(AdSettingKeys.SPLASH_CONFIG.getValue().isSupportApplogV3())
                .setIsSupportOriginShowAckSend(AdSettingKeys.SPLASH_CONFIG.getValue().isSupportOriginShowAck());

        // The client-side tracker is installed only when the C2S SDK is enabled. Otherwise no
        // tracker is set on the manager here.
        if (GraphProvider.combinationGraph().provideIC2STrackerService().isEnableC2SSDK()) {
            manager.setSplashAdTracker(new SplashAdTracker() {
                // Packs the SDK's ids into SSAdEventData. The builder gets adId, two empty strings
                // and cid, then the standard flag, cardId as the non-standard id, and extraInfo.
                private SSAdEventData buildSSAdEventData(long adId, String cid, boolean isStandard, long cardId, JSONObject extraInfo) {
                    SSAdEventData.Builder builder = new SSAdEventData.Builder(adId, "", "", cid);
                    builder.isStandardAd(isStandard);
                    builder.nonStandardId(cardId);
                    builder.adExtraData(extraInfo);
                    return builder.build();
                }

                @Override
                public void onC2SClick(View view, long adId, List<String> list, String cid, boolean isStandard, long cardId, JSONObject extraInfo) {
                    SSAdEventData data = buildSSAdEventData(adId, cid, isStandard, cardId, extraInfo);
                    GraphProvider.combinationGraph().provideIC2STrackerService().onC2SClick(view, list, data);
                }

                @Override
                public void onC2SExpose(View view, long adId, List<String> list, String cid, boolean isStandard, long cardId, JSONObject extraInfo) {
                    SSAdEventData data = buildSSAdEventData(adId, cid, isStandard, cardId, extraInfo);
                    GraphProvider.combinationGraph().provideIC2STrackerService().onC2SExpose(view, list, data);
                }

                @Override
                public void onC2SPlay(View view, long adId, List<String> list, String cid, boolean isStandard, long cardId, JSONObject extraInfo) {
                    SSAdEventData data = buildSSAdEventData(adId, cid, isStandard, cardId, extraInfo);
                    GraphProvider.combinationGraph().provideIC2STrackerService().onC2SPlay(view, list, data);
                }

                @Override
                public void onC2SPlayOver(View view, long adId, List<String> list, String cid, boolean isStandard, long cardId, JSONObject extraInfo) {
                    SSAdEventData data = buildSSAdEventData(adId, cid, isStandard, cardId, extraInfo);
                    GraphProvider.combinationGraph().provideIC2STrackerService().onC2SPlayOver(view, list, data);
                }
            });
        }

        // UI settings are applied only when the SDK returned a UI configure.
        if (uiConfigure != null) {
            uiConfigure.setLogoDrawableId(R.drawable.d6l)
                    .setSplashTheme(R.style.mb8)
                    .setSkipResourceId(R.string.kpi)
                    .setOpenAppBarDefaultResourceId(R.string.kph)
                    .setSplashImageScaleType(1)
                    .setSplashVideoScaleType(1);

            // wifiLaunchSplash 国际版不需要
            if (AppConfig2.IS_I18N) {
                uiConfigure.setWifiLoadedResourceId(false,0);
            }
        }

        // This call is reached only when the minor-control check did not end configuration early.
        manager.setTestMode(false);
    }
}
