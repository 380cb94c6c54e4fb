/*
 * Dagger module that contributes two URL interceptors into a multibound Set<UrlInterceptor>.
 * Neither binding is scoped, so each time the set is provided, new interceptor objects are built.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.browser.live.webview.UrlInterceptor;
import com.ss.android.ugc.browser.live.webview.interceptor.AppLinkInterceptor;
import com.ss.android.ugc.browser.live.webview.interceptor.GooglePlayInterceptor;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

@Module
public class InterceptorModule
{
  @Provides
  @IntoSet
  UrlInterceptor provideAppLinkInterceptor()
  {
    return new AppLinkInterceptor();
  }

  @Provides
  @IntoSet
  UrlInterceptor provideMarketInterceptor()
  {
    return new GooglePlayInterceptor();
  }
}
