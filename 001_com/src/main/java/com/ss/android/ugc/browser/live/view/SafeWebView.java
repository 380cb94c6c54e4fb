/*
 * A WebView subclass that wraps most navigation, loading and setup calls in try/catch, so a
 * failure inside the platform WebView becomes a fixed fallback value or a no-op instead of a
 * crash. URL loads go through fileterUrl, which may rewrite http URLs through ConfigRefresher,
 * copies shared cookies into the app-wide CookieManager, and can start a background cookie check.
 * loadUrl then sends the request with headers built by TokenHeaderUtils. Each constructor calls
 * init, which creates the touch detector and the load-info holder that the getters expose. The
 * clearPrewarmHistory flag gates canGoBack.
 */
package com.ss.android.ugc.browser.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ss.android.common.config.ConfigRefresher;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.browser.live.WebViewKeys;
import com.ss.android.ugc.browser.live.hybrid.CookieMonitor;
import com.ss.android.ugc.browser.live.hybrid.TouchClickDetector;
import com.ss.android.ugc.browser.live.hybrid.TouchClickState;
import com.ss.android.ugc.browser.live.token.TokenHeaderUtils;
import com.ss.android.ugc.core.utils.AppUtils;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SafeWebView extends WebView {

    /**
     * Load metadata that outside code fills in through the WebViewLoadInfo setters; this class
     * assigns it only in init.
     */
    private WebViewLoadInfo extInfo;
    /**
     * Fed every touch event before the WebView handles it.
     */
    private TouchClickState clickHelper;
    /**
     * Runs after each super constructor returns, so anything the WebView constructor triggers
     * still sees clickHelper and extInfo as null.
     */
    private void init() {
        if (WebViewKeys.WEBVIEW_RESOURCE_FIX.getValue()) {
            ChromeResourceHelper.addChromeResourceIfNeeded(getContext());
        }
        clickHelper = new TouchClickDetector(getContext());
        extInfo = new WebViewLoadInfo();
    }

    public TouchClickState getClickHelper() {
        return clickHelper;
    }

    public WebViewLoadInfo getExtInfo() {
        return extInfo;
    }

    public SafeWebView(Context context) {
        super(context);
        init();
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * When this is false, canGoBack reports false whatever the real back history is.
     */
    private boolean clearPrewarmHistory = true;

    public void setClearPrewarmHistory(boolean clearPrewarmHistory) {
        this.clearPrewarmHistory = clearPrewarmHistory;
    }

    /**
     * This override and the similar ones below catch any Exception from WebView: getters return a
     * fixed fallback value and void calls do nothing.
     */
    public boolean canGoForward() {
        try {
            return super.canGoForward();
        } catch (Exception e) {
            return false;
        }
    }

    public void clearFormData() {
        try {
            super.clearFormData();
        } catch (Exception ignored) {
        }
    }

    public void clearHistory() {
        try {
            super.clearHistory();
        } catch (Exception ignored) {
        }
    }

    public void computeScroll() {
        try {
            super.computeScroll();
        } catch (Exception ignored) {
        }
    }

    /**
     * A failure reports a height of 1 rather than 0.
     */
    public int getContentHeight() {
        try {
            return super.getContentHeight();
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * A failure returns null, which callers cannot tell apart from a page with no URL.
     */
    public String getOriginalUrl() {
        try {
            return super.getOriginalUrl();
        } catch (Exception e) {
            return null;
        }
    }

    public String getUrl() {
        try {
            return super.getUrl();
        } catch (Exception e) {
            return null;
        }
    }

    public void goBack() {
        try {

            super.goBack();
        } catch (Exception ignored) {
        }
    }

    public void goForward() {
        try {
            super.goForward();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void reload() {
        try {
            super.reload();
        } catch (Exception ignored) {
        }
    }

    public void stopLoading() {
        try {
            super.stopLoading();
        } catch (Exception ignored) {
        }
    }

    /**
     * Both the flag and the real history must allow going back. Because the flag is checked first,
     * super is not called at all when it is false.
     */
    public boolean canGoBack() {
        try {
            return clearPrewarmHistory && super.canGoBack();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A failure reads as 100, which is the top of WebView's 0–100 progress range and means fully
     * loaded.
     */
    public int getProgress() {
        try {
            return super.getProgress();
        } catch (Exception e) {
            return 100;
        }
    }

    @SuppressLint("NewApi")
    public boolean canGoBackOrForward(int steps) {
        try {
            return super.canGoBackOrForward(steps);
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressLint("NewApi")
    public void clearCache(boolean includeDiskFiles) {
        try {
            super.clearCache(includeDiskFiles);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("NewApi")
    public void goBackOrForward(int steps) {
        try {
            super.goBackOrForward(steps);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("NewApi")
    public void setBackgroundColor(int color) {
        try {
            super.setBackgroundColor(color);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("NewApi")
    public void setDownloadListener(DownloadListener listener) {
        try {
            super.setDownloadListener(listener);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("NewApi")
    public void setNetworkAvailable(boolean networkUp) {
        try {
            super.setNetworkAvailable(networkUp);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("NewApi")
    public void setWebChromeClient(WebChromeClient client) {
        try {
            super.setWebChromeClient(client);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("NewApi")
    public void setWebViewClient(WebViewClient client) {
        try {
            super.setWebViewClient(client);
        } catch (Exception ignored) {
        }
    }

    /**
     * Filters the URL, then passes the filtered URL with no extra headers to TokenHeaderUtils, and
     * sends the returned map as the request headers.
     */
    @Override
    public void loadUrl(String url) {
        try {
            String newUrl = fileterUrl(url);
            super.loadUrl(newUrl, TokenHeaderUtils.requestHeader(getContext(), newUrl, null));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        try {
            String newUrl = fileterUrl(url);
            super.loadUrl(newUrl, TokenHeaderUtils.requestHeader(getContext(), newUrl, additionalHttpHeaders));
        } catch (Exception ignored) {
        }
    }

    /**
     * Data loads skip fileterUrl, so no URL rewrite, cookie sync or cookie monitoring happens here
     * or in loadDataWithBaseURL.
     */
    @Override
    public void loadData(String data, String mimeType, String encoding) {
        try {
            super.loadData(data, mimeType, encoding);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        try {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        } catch (Exception ignored) {
        }
    }

    /**
     * The URL is filtered as in loadUrl, but the post is sent without token headers.
     */
    @Override
    public void postUrl(String url, byte[] postData) {
        try {
            super.postUrl(fileterUrl(url), postData);
        } catch (Exception ignored) {
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (clickHelper != null) {
                clickHelper.handleTouchEvent(event);
            }
            return super.onTouchEvent(event);
        } catch (Throwable ex) {
            return false;
        }
    }

    /**
     * Every loadUrl and postUrl call passes through here: first an optional URL rewrite, then the
     * cookie copy, then the optional background cookie check. The possibly rewritten URL is
     * returned.
     */
    private String fileterUrl(String url) {
        Context context = getContext();
        // Only URLs that AppUtils.isHttpUrl accepts, and only with a non-null context, go to
        // ConfigRefresher, whose result replaces the URL. All other URLs continue unchanged.
        if (context != null && AppUtils.isHttpUrl(url)) {
            url = ConfigRefresher.getInstance(context).filterUrlOnUIThread(url);
        }
        // Cookies are copied before this method returns, so they are already in CookieManager when
        // super.loadUrl or super.postUrl sends the request.
        if (WebViewKeys.SYNC_WEBVIEW_COOKIE_MANUAL.getValue()) {
            syncCookie(url);
        }
        syncCookie(url);
        monitorCookie(url);
        return url;
    }

    @SuppressWarnings("checkResult")
    private void monitorCookie(String url) {
        if (!WebViewKeys.ENABLE_COOKIE_MONITOR.getValue()) {
            return;
        }
        // The check runs on an io scheduler thread, so the load does not wait for it. Its result
        // and any error are ignored by the subscriber.
        Single.create((SingleOnSubscribe<Integer>) e -> {
            CookieMonitor.monitorCookieLost(getContext(), url);
            e.onSuccess(0);
        }).subscribeOn(Schedulers.io())
            .subscribe(integer -> {

            }, throwable -> {

            });
    }

    /**
     * Copies the shared cookies for the url onto its host, one cookie pair at a time.
     */
    private void syncCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // CookieManager.getInstance() is shared by the whole app, so this setting affects every
        // WebView.
        cookieManager.setAcceptCookie(true);

        List<String> cookies = NetworkUtils.getShareCookie(cookieManager, url);
        Uri uri = Uri.parse(url);
        // If the URL has no host, domain is null and no cookies are copied.
        String domain = uri != null ? uri.getHost() : "";
        if (cookies != null) {
            if (domain != null) {
                for (int i = 0; i < cookies.size(); i++) {
                    // A stored string such as "a=1; b=2" becomes "a=1" and "b=2", each set on the
                    // host. replace removes every space, including any inside a value.
                    String[] cookieArray = cookies.get(i).split(";");
                    for (int j = 0; j < cookieArray.length; j++) {
                        cookieManager.setCookie(domain, cookieArray[j].replace(" ", ""));
                    }
                }
            }
        }
    }

    /**
     * Holds a cache-hit flag and two durations. They stay false and 0 until outside code calls the
     * setters.
     */
    public static class WebViewLoadInfo {

        private boolean hitCache;
        private long prewarmDuration;
        private long realCreateDuration;

        public long getPrewarmDuration() {
            return prewarmDuration;
        }

        public long getRealCreateDuration() {
            return realCreateDuration;
        }

        public boolean isHitCache() {
            return hitCache;
        }

        public void setHitCache(boolean hitCache) {
            this.hitCache = hitCache;
        }

        public void setPrewarmDuration(long prewarmDuration) {
            this.prewarmDuration = prewarmDuration;
        }

        public void setRealCreateDuration(long realCreateDuration) {
            this.realCreateDuration = realCreateDuration;
        }
    }

}
