package com.ss.android.ugc.browser.live.jsbridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import com.bytedance.ies.web.jsbridge.JsMsg;
import com.bytedance.ies.web.jsbridge2.JsBridgeHost;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.browser.live.LargeImageView;
import com.ss.android.ugc.browser.live.LiveBrowserCallback;
import com.ss.android.ugc.browser.live.jsbridge.method.app.GetWebViewInfoMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.JsMethodHost;
import com.ss.android.ugc.browser.live.jsbridge.method.handlers.AdInfoMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.handlers.AppInfoMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.handlers.AppLaunchConfirmMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.handlers.CopyTextMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.handlers.ImagePreviewMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.handlers.InstalledAppMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.handlers.LogoutJsMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.handlers.OpenAdsAppMethod;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's side of one page's bridge. setIesJsBridge hands it the page's JsBridgeHost and
 * JsBridgeRegistry; it then registers the common methods and those of the subclass
 * (registerJsMethods). The page may call the public methods (addPublicFunc) everywhere, the others
 * only on a safe host (getSafeHost, isSafeDomain).
 */
public abstract class JsMessageHandler implements JsBridgeRegistry.ProtectedFuncHandler,
        AppInfoMethod.AppInfoListener, AdInfoMethod.AdInfoCallback, GetWebViewInfoMethod.WebViewInfoProvider {

    protected final WeakReference<Context> context;
    protected final AppContext appContext;
    protected final IUserCenter userCenter;
    protected final List<String> publicFuncList = new ArrayList<>();
    protected final List<String> protectedFuncList = new ArrayList<>();
    protected JsBridgeHost bridgeHost;
    protected JsBridgeRegistry bridgeRegistry;
    /** The screen that logs the page's ad events ("sendAdLog"). */
    protected WeakReference<LiveBrowserCallback> adLogHelper;

    private JsMethodHost.Listener adInfoListener;
    private WeakReference<LargeImageView> largeImageRef;
    private ImagePreviewMethod imagePreviewMethod;
    private long adId;
    private String logExtra;
    private JSONObject downloadData;
    private WeakReference<AlertDialog> geolocationDialogRef;
    private final JSONObject webViewInfo = new JSONObject();

    public JsMessageHandler(Context context, AppContext appContext, IUserCenter userCenter) {
        this.context = new WeakReference<>(context);
        this.appContext = appContext;
        this.userCenter = userCenter;
    }

    /** The name the page's appInfo call reports. */
    protected String getAppName() {
        return appContext.getAppName();
    }

    /** Registers the subclass's methods on the page's bridge. */
    protected abstract void registerJsMethods(JsBridgeHost host, JsBridgeRegistry registry);

    /** The scheme of the older bridge calls (bytedance://dispatch_message/). */
    public String getBridgeScheme() {
        return "bytedance";
    }

    /** The screen the page runs in, or null when it is gone or no Activity. */
    public Activity getHostContext() {
        Context ctx = context.get();
        return ctx instanceof Activity ? (Activity) ctx : null;
    }

    /** The methods every page may call. Each call starts the list anew. */
    public List<String> addPublicFunc() {
        publicFuncList.clear();
        return publicFuncList;
    }

    /** The methods only pages on a safe host may call. Each call starts the list anew. */
    public List<String> addSupportProtectedFunc() {
        protectedFuncList.clear();
        return protectedFuncList;
    }

    /** The hosts whose pages may call every method; a host's subdomains count as it. */
    public List<String> getSafeHost() {
        return new ArrayList<>();
    }

    /** True for an http(s) URL on one of getSafeHost or a subdomain of one. */
    @Override
    public boolean isSafeDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host;
        try {
            Uri uri = Uri.parse(url);
            if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
                return false;
            }
            host = uri.getHost();
        } catch (Exception e) {
            return false;
        }
        if (host == null) {
            return false;
        }
        for (String safeHost : getSafeHost()) {
            if (host.equals(safeHost) || host.endsWith("." + safeHost)) {
                return true;
            }
        }
        return false;
    }

    /** Takes the page's bridge and registers the methods on it. */
    public void setIesJsBridge(JsBridgeHost host, JsBridgeRegistry registry) {
        this.bridgeHost = host;
        this.bridgeRegistry = registry;
        addSupportProtectedFunc();
        Context ctx = context.get();
        WebView webView = registry.getWebView();
        imagePreviewMethod = new ImagePreviewMethod(context, largeImageRef);
        registry.registerJavaMethod("appInfo", new AppInfoMethod(this))
                .registerJavaMethod("adInfo", new AdInfoMethod(this))
                .registerJavaMethod("webviewInfo", new GetWebViewInfoMethod(this))
                .registerJavaMethod("isAppInstalled", new InstalledAppMethod(context))
                .registerJavaMethod("gallery", imagePreviewMethod)
                .registerJavaMethod("open", new OpenAdsAppMethod(context))
                .registerJavaMethod("openThirdApp", new AppLaunchConfirmMethod(ctx))
                .registerJavaMethod("copyToClipboard", new CopyTextMethod(ctx, webView));
        Activity activity = getHostContext();
        if (activity != null) {
            registry.registerJavaMethod("logout", new LogoutJsMethod(activity));
        }
        registerJsMethods(host, registry);
    }

    public void setAdInfoListener(JsMethodHost.Listener listener) {
        this.adInfoListener = listener;
    }

    public void setAdJsCallBackRef(WeakReference<LiveBrowserCallback> ref) {
        this.adLogHelper = ref;
    }

    /** The ad the page belongs to (adId 0 for none), its log extra and download data. */
    public void setAdInfo(long adId, String logExtra, JSONObject downloadData) {
        this.adId = adId;
        this.logExtra = logExtra;
        this.downloadData = downloadData;
    }

    public void setLargeImageContext(LargeImageView largeImageView) {
        this.largeImageRef = largeImageView == null ? null : new WeakReference<>(largeImageView);
        if (imagePreviewMethod != null) {
            imagePreviewMethod.setLargeImageCtxRef(largeImageRef);
        }
    }

    /** The page's load timings (ms) and WebView facts that the "webviewInfo" call reports. */
    public void setWebViewInfo(long viewCreateTime, long viewAttachTime, long loadStartTime, long loadEndTime,
            int webViewType, long realCreateDuration, long prewarmDuration, int hitCache) {
        try {
            webViewInfo.put("view_create_time", viewCreateTime);
            webViewInfo.put("view_attach_time", viewAttachTime);
            webViewInfo.put("load_start_time", loadStartTime);
            webViewInfo.put("load_end_time", loadEndTime);
            webViewInfo.put("webview_type", webViewType);
            webViewInfo.put("real_create_duration", realCreateDuration);
            webViewInfo.put("prewarm_duration", prewarmDuration);
            webViewInfo.put("hit_cache", hitCache);
        } catch (Exception e) {
        }
    }

    @Override
    public void putWebViewInfo(JSONObject info) throws Exception {
        Iterator<String> keys = webViewInfo.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            info.put(key, webViewInfo.get(key));
        }
    }

    @Override
    public void putAdInfo(JSONObject result) throws Exception {
        if (adId <= 0) {
            result.put("code", 0);
            return;
        }
        JSONObject data = new JSONObject();
        if (adInfoListener != null) {
            adInfoListener.putAdInfo(data, String.valueOf(adId));
        }
        data.put("ad_id", adId);
        if (!TextUtils.isEmpty(logExtra)) {
            data.put("log_extra", logExtra);
        }
        if (downloadData != null) {
            Iterator<String> keys = downloadData.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!data.has(key)) {
                    data.put(key, downloadData.get(key));
                }
            }
        }
        result.put("code", 1);
        result.put("data", data);
    }

    /** The app's name, id, version and network, and the methods the page may call. */
    @Override
    public void getAppInfo(JsMsg msg, JSONObject result) throws Exception {
        JSONArray supportList = new JSONArray();
        for (String func : publicFuncList) {
            supportList.put(func);
        }
        for (String func : protectedFuncList) {
            supportList.put(func);
        }
        result.put("appName", getAppName());
        result.put("aid", appContext.getAid());
        String appVersion = AppLog.getCustomVersion();
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = appContext.getVersion();
        }
        result.put("appVersion", appVersion);
        result.put("versionCode", appContext.getVersionCode());
        result.put("netType", NetworkUtils.getNetworkAccessType(appContext.getContext()));
        result.put("supportList", supportList);
        result.put("code", 1);
        WebView webView = bridgeRegistry == null ? null : bridgeRegistry.getWebView();
        if (webView != null && isSafeDomain(webView.getUrl())) {
            String deviceId = AppLog.getServerDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                result.put("device_id", deviceId);
            }
            if (userCenter != null && userCenter.isLogin()) {
                result.put("user_id", userCenter.currentUserId());
            }
        }
    }

    /** Asks the user whether the page's origin may know the location, and answers the WebView. */
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        if (TextUtils.isEmpty(origin) || callback == null) {
            return;
        }
        Activity activity = getHostContext();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        onGeolocationPermissionsHidePrompt();
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean allow = which == DialogInterface.BUTTON_POSITIVE;
                callback.invoke(origin, allow, allow);
                dialog.dismiss();
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(origin)
                .setNegativeButton(android.R.string.cancel, listener)
                .setPositiveButton(android.R.string.ok, listener)
                .setCancelable(false)
                .show();
        geolocationDialogRef = new WeakReference<>(dialog);
    }

    public void onGeolocationPermissionsHidePrompt() {
        AlertDialog dialog = geolocationDialogRef == null ? null : geolocationDialogRef.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        geolocationDialogRef = null;
    }

    /**
     * A page of the older bridge may log bytedance://dispatch_message/ to the console when it has
     * queued calls: the bridge then asks for the queue, as when the page opens that URL.
     */
    public void checkLogMsg(String message) {
        if (message != null && message.startsWith(getBridgeScheme() + "://dispatch_message/") && bridgeRegistry != null) {
            bridgeRegistry.invokeJsMethod("ToutiaoJSBridge._fetchQueue");
        }
    }

    public void callWebGameComplete(String gameId) {
        loadJs("javascript:onGameComplete('" + gameId + "')");
    }

    public void callWebGameStart(String gameId) {
        if (!TextUtils.isEmpty(gameId)) {
            loadJs("javascript:onGameStart('" + gameId + "')");
        }
    }

    public void callWebGameDownloadProgress(String gameId, int progress) {
        if (!TextUtils.isEmpty(gameId)) {
            loadJs("javascript:onGameProgress('" + gameId + "','" + progress + "')");
        }
    }

    private void loadJs(String js) {
        WebView webView = bridgeRegistry == null ? null : bridgeRegistry.getWebView();
        if (webView != null) {
            webView.loadUrl(js);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** The page is gone: closes the location question and lets go of the screen. */
    public void onDestroy() {
        onGeolocationPermissionsHidePrompt();
        adInfoListener = null;
        adLogHelper = null;
        largeImageRef = null;
        if (imagePreviewMethod != null) {
            imagePreviewMethod.setLargeImageCtxRef(null);
        }
    }
}
