/*
 * Base for browser fragments. It holds the page-load listener, the progress listener and the
 * progress-bar flag that subclasses read, and it declares the WebView operations that subclasses
 * must supply. The one-argument loadUrl forwards to loadUrl(url, false). The JS handler, the JS
 * object and the created view are null by default. The listeners are plain fields set by setters,
 * so code that calls them has to check them for null first.
 */
package com.ss.android.ugc.browser.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.ugc.browser.live.BrowserJsBridge;
import com.ss.android.ugc.browser.live.LargeImageView;
import com.ss.android.ugc.browser.live.jsbridge.JsMessageHandler;

import org.json.JSONObject;

public abstract class AbstractBrowserFragment extends AbsFragment implements WeakHandler.IHandler, LargeImageView {

    /**
     * Stays null until setOnPageLoadListener is called, and a later call replaces the earlier
     * listener.
     */
    protected PageLoadListener pageLoadListener;

    protected ProgressListener progressListener;

    /**
     * 是否使用进度条
     */
    protected boolean useProgressBar = true;


    public JsMessageHandler getJsMessageHandler() {
        return null;
    }

    public BrowserJsBridge getJsObject() {
        return null;
    }

    public void setOnPageLoadListener(PageLoadListener listener) {
        this.pageLoadListener = listener;
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setUseProgressBar(boolean useProgressBar) {
        this.useProgressBar = useProgressBar;
    }

    public void loadUrl(String url) {
        loadUrl(url, false);
    }

    /**
     * Returns null, so a subclass that shows a page must override it to supply a view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
    public abstract void disableHardwareAcceleration();

    public abstract WebView getWebView();

    public abstract void onBackBtnClick();

    public abstract void refreshWeb();

    protected abstract void initWebView();

    public abstract void clearWebviewHistory();

    protected abstract int getLayoutResId();

    protected abstract boolean isWebViewReady();


    public abstract void hideProgressBar();

    /**
     * The one-argument overload always passes hardCode as false; what the flag changes is left to
     * the subclass.
     */
    public abstract void loadUrl(String url, boolean hardCode);

    public abstract void updateProgress(int progress);

    public abstract void sendEventMsg(String event, JSONObject jsonObject);

    public abstract void hideDelayed();

    public abstract void setFinishOnDownload(boolean finishOnDownload);

    /**
     * Does nothing here; only a subclass override acts on the two radius values.
     */
    public void onWebViewRadius(int leftTopRadius, int rightTopRadius) {
    }

    public interface ProgressListener {
        void updateProgress(int progress);
    }

    public interface PageLoadListener {
        void onPageStarted();

        void onPageFinished();

        void onPageReceivedError(int errorCode);
    }
}
