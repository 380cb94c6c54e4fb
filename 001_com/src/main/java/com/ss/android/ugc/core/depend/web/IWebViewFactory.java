/*
 * Declares a factory for WebViews that come with JS bridge objects, and for dialogs that show web
 * content full-screen or half-screen. createWebView returns a WebViewRecord. That record is the
 * handle that loadUrl, invokeJsMethod, invokeJsCallback, sendEventToH5 and removeWebView take
 * back, so a record must exist before any of those calls. The record only holds public, mutable
 * references to the view, its clients and its bridges.
 */
package com.ss.android.ugc.core.depend.web;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.ies.web.jsbridge2.JsBridgeHost;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.ss.android.ugc.core.dialog.AppDialogFragment;

import java.util.Map;

import org.json.JSONObject;

public abstract interface IWebViewFactory
{
  public abstract JsBridgeHost createDummyJsBridge(Context paramContext, JsBridgeHost paramJsBridgeHost);

  public abstract AppDialogFragment createFullScreenWebViewDialog(Context paramContext, String paramString1, String paramString2);

  /**
   * The three createHalfScreenWebViewDialog overloads differ only in how many int arguments sit
   * between the two strings: seven here, five and four below.
   */
  public abstract AppDialogFragment createHalfScreenWebViewDialog(Context paramContext, String paramString1, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, String paramString2);

  public abstract AppDialogFragment createHalfScreenWebViewDialog(Context paramContext, String paramString1, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, String paramString2);

  public abstract AppDialogFragment createHalfScreenWebViewDialog(Context paramContext, String paramString1, int paramInt1, int paramInt2, int paramInt3, int paramInt4, String paramString2);

  public abstract AppDialogFragment createHalfScreenWebViewDialogWithBottomClose(Context paramContext, String paramString1, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, String paramString2);

  /**
   * The listener is passed in at creation time, so page-finished callbacks go to it from the start
   * rather than through a later setter.
   */
  public abstract WebViewRecord createWebView(Context paramContext, PageFinishedListener paramPageFinishedListener);

  public abstract void invokeJsCallback(WebViewRecord paramWebViewRecord, String paramString, JSONObject paramJSONObject);

  /**
   * Because the trailing strings are varargs, callers may pass none, one or many; an empty call
   * still supplies the method name.
   */
  public abstract void invokeJsMethod(WebViewRecord paramWebViewRecord, String paramString, String... paramArrayOfString);

  public abstract void loadUrl(WebViewRecord paramWebViewRecord, String paramString, Map<String, String> paramMap);

  public abstract void removeWebView(WebViewRecord paramWebViewRecord);

  public abstract void sendEventToH5(WebViewRecord paramWebViewRecord, String paramString, JSONObject paramJSONObject);

  public static abstract interface PageFinishedListener
  {
    public abstract void onPageFinished(WebView paramWebView, String paramString);
  }

  /**
   * Groups every object tied to one created WebView so the factory methods can reach the view, its
   * clients and both bridges from a single argument.
   */
  public static class WebViewRecord
  {
    public Object baseJsMessageHandler;
    public JsBridgeHost bridge;
    public JsBridgeRegistry supportBridge;
    public WebChromeClient webChromeClient;
    public WebView webView;
    public WebViewClient webViewClient;

    public WebViewRecord(WebView paramWebView, JsBridgeHost paramJsBridgeHost, JsBridgeRegistry paramJsBridgeRegistry, Object paramObject, WebChromeClient paramWebChromeClient, WebViewClient paramWebViewClient)
    {
      this.webView = paramWebView;
      this.bridge = paramJsBridgeHost;
      this.supportBridge = paramJsBridgeRegistry;
      this.baseJsMessageHandler = paramObject;
      this.webChromeClient = paramWebChromeClient;
      this.webViewClient = paramWebViewClient;
    }

    /**
     * Nulls four of the six fields; bridge and supportBridge keep their references. After this
     * call webView is null, so code holding the record must check it before use.
     */
    public void destroy()
    {
      this.baseJsMessageHandler = null;
      this.webView = null;
      this.webChromeClient = null;
      this.webViewClient = null;
    }
  }
}
