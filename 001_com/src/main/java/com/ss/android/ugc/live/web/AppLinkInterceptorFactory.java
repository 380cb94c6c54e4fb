/*
 * Provider for the app-link URL interceptor, one of the two set contributions in the interceptor
 * module. Its get() calls the module method on the stored instance and null-checks the result.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.browser.live.webview.UrlInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppLinkInterceptorFactory implements Factory<UrlInterceptor>
{
  private final InterceptorModule module;

  public AppLinkInterceptorFactory(InterceptorModule module)
  {
    this.module = module;
  }

  public static AppLinkInterceptorFactory create(InterceptorModule module)
  {
    return new AppLinkInterceptorFactory(module);
  }

  public static UrlInterceptor provideAppLinkInterceptor(InterceptorModule module)
  {
    // The module method is package-private; this class can reach it only because both share the
    // package.
    return Preconditions.checkNotNull(module.provideAppLinkInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UrlInterceptor get()
  {
    return provideAppLinkInterceptor(this.module);
  }
}
