/*
 * Builds and tears down WebViews wired to a JS bridge, and routes script calls and dialog creation
 * for callers that hold a WebViewRecord. createWebView assembles a SafeWebView, an optional
 * offline cache, a fresh JsMessageHandler, and the bridge host and registry. It packs them into
 * the record that the invoke, send, load and remove methods later read. createDummyJsBridge builds
 * the same bridge setup on an existing host, without WebView clients. The constructor sets the
 * injected config and handler creator, and every other method relies on that injection.
 */
package com.ss.android.ugc.browser.live.factory;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.ies.offline.OfflineCache;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.ies.web.jsbridge.IESWebViewClient;
import com.bytedance.ies.web.jsbridge2.DataConverter;
import com.bytedance.ies.web.jsbridge2.JsBridgeHost;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.ss.android.ugc.browser.live.LayoutInflaterHelper;
import com.ss.android.ugc.browser.live.WebViewKeys;
import com.ss.android.ugc.browser.live.di.BrowserModule.JsMessageHandlerCreator;
import com.ss.android.ugc.browser.live.di.DaggerBrowserComponent;
import com.ss.android.ugc.browser.live.fragment.halfscreen.FullWebDialogFragment;
import com.ss.android.ugc.browser.live.fragment.halfscreen.WebDialogFragment;
import com.ss.android.ugc.browser.live.gecko.GeckoWebViewConfig;
import com.ss.android.ugc.browser.live.gecko.PackageActivationChecker;
import com.ss.android.ugc.browser.live.jsbridge.JsMessageHandler;
import com.ss.android.ugc.browser.live.view.SafeWebView;
import com.ss.android.ugc.browser.live.view.WebViewConfigurator;
import com.ss.android.ugc.core.depend.web.IWebViewFactory;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog.AppDialogFragment;
import com.ss.android.ugc.core.route.SchemeUtils;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.web.OfflineConfig;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * webview实例的创建，销毁，以及于创建相关的一些callback的持有
 */
public class LiveWebViewFactory implements IWebViewFactory {

    @Inject
    GeckoWebViewConfig webViewConfig;

    /**
     * Every createWebView call overwrites this, so it only refers to the handler of the most
     * recently created WebView.
     */
    JsMessageHandler jsBridge;
    @Inject
    JsMessageHandlerCreator jsMessageHandlerCreator;

    public LiveWebViewFactory() {
        // Builds a new component for each factory and injects both @Inject fields at once, so they
        // are non-null before any method runs.
        DaggerBrowserComponent.builder().build().inject(this);
    }

    @Override
    public void removeWebView(WebViewRecord webViewRecord) {
        if (webViewRecord != null) {
            // Cleanup runs before the record is destroyed, while the WebView and handler can still
            // be reached through it.
            LayoutInflaterHelper.clearWebviewOnDestroy(webViewRecord.webView);
            // Only handlers of this concrete type get onDestroy here. WebViews from createWebView
            // have no release listener, so this is where their handler is torn down.
            if (webViewRecord.baseJsMessageHandler instanceof JsMessageHandler) {
                ((JsMessageHandler) webViewRecord.baseJsMessageHandler).onDestroy();
            }
            webViewRecord.destroy();
        }
    }

    @Override
    public JsBridgeHost createDummyJsBridge(Context context,
            JsBridgeHost host) {
        // A local handler shadows the field, so building a dummy bridge does not change which
        // handler the field refers to.
        JsMessageHandler jsBridge = this.jsMessageHandlerCreator.create(context);
        List<String> publicFunc = jsBridge.addPublicFunc();
        JsBridgeHost jsBridgeHost = JsBridgeHost.createWith(host)
                .setJsObjectName("ToutiaoJSBridge")
                .addSafeHost(jsBridge.getSafeHost())
                .addPublicMethod(publicFunc)
                .setDebug("local_test".equals(
                        GraphProvider.combinationGraph().appContext().getChannel()))
                .setShouldFlattenData(true)
                .setDataConverter(new DataConverter() {
                    @Override
                    public <T> String toRawData(T object) {
                        return GraphProvider.combinationGraph().gson().toJson(object);
                    }

                    @Override
                    public <T> T fromRawData(String data, Type type) {
                        return GraphProvider.combinationGraph().gson().fromJson(data, type);
                    }
                })
                .setReleaseListener(JsBridgeReleaseListener.create(jsBridge))
                .setContext(context)
                .build();
        JsBridgeRegistry from = JsBridgeRegistry.from(jsBridgeHost.getWebView(), jsBridgeHost);
        from
                .setBridgeScheme(jsBridge.getBridgeScheme())
                .setProtectedFuncHandler(jsBridge)
                .setSafeHost(jsBridge.getSafeHost())
                .setPublicFunc(publicFunc);
        jsBridgeHost.enableSupportBridge(from);
        // The handler receives the host and registry only after the registry is enabled, so both
        // are fully wired when it gets them.
        jsBridge.setIesJsBridge(jsBridgeHost, from);
        return jsBridgeHost;
    }

    @Override
    public WebViewRecord createWebView(Context context, PageFinishedListener finishListener) {
        SafeWebView webView = new SafeWebView(context);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        this.webViewConfig.setCustomUserAgent(webView);
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(finishListener);
        //offlineConfig里管理的是包离线的配置
        OfflineConfig offlineConfig = this.webViewConfig.getOfflineConfig();
        // Offline bundles are attached only when a config exists and enables them; otherwise the
        // client has no cache and every request takes the base path.
        if (offlineConfig != null && offlineConfig.isEnableOfflineBundle()) {
            OfflineCache offlineCache = OfflineCache.create(offlineConfig.offlineAccessKeyDir())
                    .setCachePrefix(offlineConfig.offlineHostPrefix())
                    .setOfflineSourceCheck(new PackageActivationChecker());

            // local_test 渠道下可通过调试开关关闭离线缓存
            if (TextUtils.equals(GraphProvider.combinationGraph().appContext().getChannel(),
                    "local_test") &&
                    !SharedPrefHelper.from(context).getBoolean("debug_use_web_offline", true)) {
                offlineCache.setEnable(false);
            } else {
                offlineCache.setEnable(true);
            }

            webViewClient.setOfflineCache(offlineCache);
        }

        // Each WebView gets its own handler, shared by the chrome client, the bridge host and the
        // registry.
        jsBridge = this.jsMessageHandlerCreator.create(context);
        BridgeChromeClient chromeClient = new BridgeChromeClient(jsBridge);
        List<String> publicFunc = jsBridge.addPublicFunc();
        JsBridgeHost jsBridgeHost = JsBridgeHost.createWith(webView)
                .setJsObjectName("ToutiaoJSBridge")
                .addSafeHost(jsBridge.getSafeHost())
                .addPublicMethod(publicFunc)
                .setDebug("local_test".equals(
                        GraphProvider.combinationGraph().appContext().getChannel()))
                .setShouldFlattenData(true)
                .setDataConverter(new DataConverter() {
                    @Override
                    public <T> String toRawData(T object) {
                        return GraphProvider.combinationGraph().gson().toJson(object);
                    }

                    @Override
                    public <T> T fromRawData(String data, Type type) {
                        return GraphProvider.combinationGraph().gson().fromJson(data, type);
                    }
                })
                .setContext(context)
                .build();
        // Both clients are handed to the registry instead of being set on the WebView in this
        // method.
        JsBridgeRegistry from = JsBridgeRegistry.from(webView, jsBridgeHost);
        from
                .setBridgeScheme(jsBridge.getBridgeScheme())
                .setWebViewClient(webViewClient)
                .setWebChromeClient(chromeClient)
                .setProtectedFuncHandler(jsBridge)
                .setSafeHost(jsBridge.getSafeHost())
                .setPublicFunc(publicFunc);
        jsBridgeHost.enableSupportBridge(from);
        jsBridge.setIesJsBridge(jsBridgeHost, from);

        // Configurator settings are applied after the bridge is wired and before the record is
        // returned.
        WebViewConfigurator.with(context).apply(webView);

        // Remote content debugging needs API 19 or newer and the WEB_VIEW_DEBUGGING key turned on.
        // The setting is static and affects every WebView in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                WebViewKeys.WEB_VIEW_DEBUGGING.getValue()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        return new WebViewRecord(webView, jsBridgeHost, from, jsBridge, chromeClient,
                webViewClient);
    }

    @Override
    public void invokeJsCallback(WebViewRecord webViewRecord, String func, JSONObject params) {
        // Acts only when both the record and its bridge exist; the call itself goes through
        // supportBridge.
        if (webViewRecord != null && webViewRecord.bridge != null) {
            webViewRecord.supportBridge.invokeJsCallback(func, params);
        }
    }

    @Override
    public void invokeJsMethod(WebViewRecord webViewRecord, String nameSpace, String... arguments) {
        if (webViewRecord != null && webViewRecord.bridge != null) {
            webViewRecord.supportBridge.invokeJsMethod(nameSpace, arguments);
        }
    }

    @Override
    public void loadUrl(WebViewRecord webViewRecord, String url,
            Map<String, String> extraHeaders) {
        // A null record or WebView makes the load a no-op; the headers pass through to AppUtils.
        if (webViewRecord != null && webViewRecord.webView != null) {
            AppUtils.loadWebViewUrl(url, webViewRecord.webView, extraHeaders);
        }
    }

    @Override
    public void sendEventToH5(WebViewRecord webViewRecord, String func, JSONObject params) {
        if (webViewRecord != null && webViewRecord.bridge != null) {
            // Events go through bridge, while callbacks and method invocations use supportBridge.
            webViewRecord.bridge.sendJsEvent(func, params);
        }
    }

    @Override
    public AppDialogFragment createFullScreenWebViewDialog(Context context, String url,
            String label) {
        // The context argument is unused, and the title bar is always off.
        return FullWebDialogFragment.Builder.with(url)
                .withTitleBar(false)
                .fromLabel(label)
                .build();
    }

    @Override
    public AppDialogFragment createHalfScreenWebViewDialog(Context context, String url, int gravity,
            int anim, int width, int height, String h) {
        // Forwards the call with the y argument fixed at 0.
        return WebDialogFragment
                .newInstance(url, gravity, anim, width, height, 0, h);
    }


    @Override
    public AppDialogFragment createHalfScreenWebViewDialog(Context context, String url, int anim,
            int gravity, int width, int height, int y,
            String h) {
        return WebDialogFragment.newInstance(url, anim, gravity, width, height, y, h);
    }

    @Override
    public AppDialogFragment createHalfScreenWebViewDialogWithBottomClose(
            Context context, String url, int anim, int gravity, int width, int height, int y,
            String h) {
        // Passes 0 for the argument that follows y.
        return WebDialogFragment.newBottomCloseInstance(url, anim, gravity, width, height, y, 0, h);
    }


    @Override
    public AppDialogFragment createHalfScreenWebViewDialog(Context context, String url, int anim,
            int gravity, int width1, int height1,
            int height2, int radius1, int radius2,
            String h) {
        // Passes 0 for the argument just before h.
        return WebDialogFragment
                .newInstance(url, anim, gravity, width1, height1, height2, radius1, radius2, 0, h);
    }

    /**
     * WebView client that serves offline cache hits, notifies an optional page-finished listener,
     * and opens non-web schemes outside the WebView.
     */
    private static class BridgeWebViewClient extends IESWebViewClient {
        private PageFinishedListener pageFinishedListener;
        private OfflineCache offlineCache;

        public void setOfflineCache(OfflineCache offlineCache) {
            this.offlineCache = offlineCache;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The base class handles the page first, and then the listener, which may be null, is
            // told.
            super.onPageFinished(view, url);
            if (pageFinishedListener != null) {
                pageFinishedListener.onPageFinished(view, url);
            }
        }

        BridgeWebViewClient(PageFinishedListener pageFinishedListener) {
            this.pageFinishedListener = pageFinishedListener;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Cache hits are returned as they are; misses and empty URLs fall through to the base
            // client.
            if (this.offlineCache != null && !TextUtils.isEmpty(url)) {
                WebResourceResponse response = this.offlineCache.shouldInterceptRequest(url);
                if (response != null) {
                    return response;
                }
            }

            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // When the base client claims the URL, returning true stops the WebView from loading
            // it.
            if (!super.shouldOverrideUrlLoading(view, url)) {
                try {
                    String scheme = Uri.parse(url).getScheme();
                    // A URL without a scheme gives null here, so toLowerCase throws and the outer
                    // catch falls through to return false, which lets the WebView load it.
                    String lowerCaseScheme = scheme.toLowerCase();
                    if (TextUtils.isEmpty(scheme)) {
                        return false;
                    }
                    if ("about".equals(lowerCaseScheme)) {
                        return false;
                    }
                    // httpOrHttps is true when the scheme is neither http nor https. http and
                    // https fall through to false and load in place.
                    boolean httpOrHttps = !"http".equals(lowerCaseScheme) && !"https".equals(lowerCaseScheme);
                    if (httpOrHttps) {
                        if (("sslocal".equals(lowerCaseScheme) || "localsdk"
                                .equals(lowerCaseScheme))) {
                            url = SchemeUtils.tryConvertScheme(url);
                        }
                        try {
                            AppUtils.startAdsAppActivity(view.getContext(), url);
                            return true;
                        } catch (Exception e) {
                            // A failed launch still returns true, so the WebView never tries to
                            // load the non-web URL.
                            return true;
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                return true;
            }

            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Chrome client whose only active work is forwarding geolocation prompts to the handler. The
     * empty overrides drop progress and console callbacks.
     */
    private static class BridgeChromeClient extends WebChromeClient {
        private JsMessageHandler jsBridge;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        BridgeChromeClient(JsMessageHandler jsBridge) {
            this.jsBridge = jsBridge;
        }


        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                GeolocationPermissions.Callback callback) {
            // With a null handler, prompts are ignored and the callback is never answered.
            if (this.jsBridge != null) {
                this.jsBridge.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            if (this.jsBridge != null) {
                this.jsBridge.onGeolocationPermissionsHidePrompt();
            }
        }

        public void onSelectionStart(WebView view) {
        }
    }

}
