/*
 * Hosts a WebView page with a JS bridge. onCreateView inflates the layout, enables JavaScript and
 * installs a WebViewClient. onActivityCreated runs afterwards: it wraps that WebView and client in
 * the bridge, registers the helper's Java method, notifies an optional listener, then loads the
 * page. A load error swaps the WebView for the error view, and tapping that view reloads through
 * retryLoad.
 */
package com.ss.android.ugc.live.safemode.browser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.ies.web.jsbridge.IESJsBridge;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.boom.R;

public class SafeModeBrowserFragment extends Fragment {
  protected IESJsBridge jsBridge;
  protected WebView webView;
  protected WebViewClient webViewClient;
  protected WebChromeClient webChromeClient;
  protected SafeModeJsBridgeHelper jsBridgeHelper;
  public View statusError;
  /**
   * Page to load; it stays null until the first loadPage fills in the default.
   */
  private String url;
  private JsBridgeCreatedListener jsBridgeListener;

  protected int getLayoutId() {
    return R.layout.c1u;
  }

  /**
   * Falls back to a fixed default page with the app's common parameters appended, but only when
   * url is null or empty. The value is kept, so later retries load the same address.
   */
  private void loadPage() {
    if (TextUtils.isEmpty(this.url)) {
      this.url =
          AppLog.addCommonParams(
              "https://cdn.shortvideo.example/activity_cdn/pages/protection_mode/index.html", true);
    }
    this.statusError.setVisibility(8);
    this.webView.loadUrl(this.url);
  }

  /**
   * Reached from FragmentClickListener when the error view is tapped; it shows the WebView again
   * and reloads the same url.
   */
  final void retryLoad(View view) {
    this.webView.setVisibility(0);
    this.loadPage();
    this.statusError.setVisibility(8);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.jsBridgeHelper = new SafeModeJsBridgeHelper(this.getActivity());
    // Needs webView and webViewClient from onCreateView. The bridge is built around that client,
    // with the helper's public function list.
    this.jsBridge = IESJsBridge.create(this.webView).setBridgeScheme("bytedance").setWebViewClient(this.webViewClient).setWebChromeClient(this.webChromeClient).setPublicFunc(this.jsBridgeHelper.addPublicFunc());
    this.jsBridgeHelper.setIesJsBridge(this.jsBridge);
    JsBridgeCreatedListener listener = this.jsBridgeListener;
    if (listener != null) {
      listener.onJsBridgeCreated(this.jsBridge);
    }

    this.loadPage();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(this.getLayoutId(), container, false);
    this.statusError = view.findViewById(R.id.gip);
    this.statusError.setVisibility(8);
    this.statusError.setOnClickListener(new FragmentClickListener(this));
    this.webView = view.findViewById(R.id.h89);

    // If enabling JavaScript throws, the exception is swallowed and setup carries on.
    try {
      this.webView.getSettings().setJavaScriptEnabled(true);
    } catch (Exception e) {
      ;
    }

    this.webView.setWebChromeClient(this.webChromeClient);
    this.webViewClient = new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
      }

      // Bridge calls are handled by the JS bridge instead of being loaded.
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Until onActivityCreated sets jsBridge, this returns false, so the WebView loads every
        // URL itself.
        return jsBridge != null && jsBridge.invokeJavaMethod(url);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Hides the page and shows the error view; this state lasts until retryLoad.
        SafeModeBrowserFragment.this.webView.setVisibility(8);
        SafeModeBrowserFragment.this.statusError.setVisibility(0);
      }
    };
    this.webView.setWebViewClient(this.webViewClient);
    return view;
  }

  public interface JsBridgeCreatedListener {
    void onJsBridgeCreated(IESJsBridge bridge);
  }
}
