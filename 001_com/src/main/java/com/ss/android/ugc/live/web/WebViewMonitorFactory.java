/*
 * Dagger factory for WebViewLifecycle that fetches the WebHostService from its provider on each
 * get() and hands it to WebModule.provideTTLiveWebViewMonitor, which wraps it in a
 * HybridWebViewMonitor. Callers that already hold the service can use the static
 * provideTTLiveWebViewMonitor and get the same not-null check.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.core.web.WebViewLifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebViewMonitorFactory implements Factory<WebViewLifecycle> {
  private final Provider<WebHostService> monitorProvider;

  public WebViewMonitorFactory(Provider<WebHostService> monitorProvider) {
    this.monitorProvider = monitorProvider;
  }

  @Override public WebViewLifecycle get() {
    return provideTTLiveWebViewMonitor(monitorProvider.get());
  }

  public static WebViewMonitorFactory create(Provider<WebHostService> monitorProvider) {
    return new WebViewMonitorFactory(monitorProvider);
  }

  public static WebViewLifecycle provideTTLiveWebViewMonitor(WebHostService service) {
    return Preconditions.checkNotNull(WebModule.provideTTLiveWebViewMonitor(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
