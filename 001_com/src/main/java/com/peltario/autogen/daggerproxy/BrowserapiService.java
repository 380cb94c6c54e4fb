/*
 * Declares no-argument accessors for web-container dependencies, including the WebView factory,
 * bridge and JS method registries, back-press handling, hybrid monitoring, offline bundle config
 * and ad dislike. An implementation supplies each object. The interface holds no state, so the
 * accessors can be called in any order.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.bridge.IBridgeMethodManager;
import com.ss.android.ugc.core.depend.web.IReverfyAccountService;
import com.ss.android.ugc.core.depend.web.IWebViewFactory;
import com.ss.android.ugc.core.web.IHSHybridMonitor;
import com.ss.android.ugc.core.web.IWebBackPressService;
import com.ss.android.ugc.core.web.AdDislikeProvider;
import com.ss.android.ugc.core.web.JsMethodRegistry;
import com.ss.android.ugc.core.web.OfflineConfig;
import com.ss.android.ugc.core.web.WebNotificationCenter;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.core.web.UrlOverrideListener;
import com.ss.android.ugc.core.web.WebViewLifecycle;

public interface BrowserapiService {
  IReverfyAccountService provideIReverfyAccountService();

  IWebViewFactory provideIWebViewFactory();

  WebNotificationCenter provideIWebNotificationService();

  /**
   * Returns a WebViewLifecycle; the method name does not follow the type.
   */
  WebViewLifecycle provideTTLiveWebViewMonitor();

  /**
   * Get bridge mthod mgr
   */
  IBridgeMethodManager provideIBridgeMethodManager();

  /**
   * Get JS method mgr
   */
  JsMethodRegistry provideIJsMethodManager();

  IWebBackPressService provideIWebBackPressService();

  IHSHybridMonitor provideIHSHybridMonitor();

  AdDislikeProvider provideIAdDislikeSubject();

  WebHostService provideIWebService();

  /**
   * Returns a UrlOverrideListener, not a type named after the method.
   */
  UrlOverrideListener provideIWebViewService();

  OfflineConfig provideIOfflineBundleConfig();
}
