/*
 * Adapts BrowserModule.provideWebViewConfig to Dagger's Factory. It resolves AppContext from its
 * provider on each get and passes it to the module. The component wraps this factory in
 * DoubleCheck, so the config is actually built once per component.
 */
package com.ss.android.ugc.browser.live.di;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.browser.live.gecko.GeckoWebViewConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewConfigFactory implements Factory<GeckoWebViewConfig> {
  private final BrowserModule browserModule;
  private final Provider<AppContext> appContextProvider;

  public WebViewConfigFactory(BrowserModule browserModule,
      Provider<AppContext> appContextProvider) {
    this.browserModule = browserModule;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public GeckoWebViewConfig get() {
    // A null result from the module fails here with Dagger's message instead of being injected.
    return Preconditions.checkNotNull(
        browserModule.provideWebViewConfig(appContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebViewConfigFactory create(BrowserModule browserModule,
      Provider<AppContext> appContextProvider) {
    return new WebViewConfigFactory(browserModule, appContextProvider);
  }

  /**
   * This takes an already resolved AppContext and applies the same null check as get.
   */
  public static GeckoWebViewConfig provideWebViewConfig(BrowserModule instance,
      AppContext appContext) {
    return Preconditions.checkNotNull(
        instance.provideWebViewConfig(appContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
