/*
 * Provider for the second interceptor set contribution: it stores the module and calls its
 * package-private method on each get().
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.browser.live.webview.UrlInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarketInterceptorFactory implements Factory<UrlInterceptor>
{
  private final InterceptorModule module;

  public MarketInterceptorFactory(InterceptorModule module)
  {
    this.module = module;
  }

  public static MarketInterceptorFactory create(InterceptorModule module)
  {
    return new MarketInterceptorFactory(module);
  }

  public static UrlInterceptor provideMarketInterceptor(InterceptorModule module)
  {
    // The module method is unscoped, so each get() yields a new interceptor object after the null
    // check.
    return Preconditions.checkNotNull(module.provideMarketInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UrlInterceptor get()
  {
    return provideMarketInterceptor(this.module);
  }
}
