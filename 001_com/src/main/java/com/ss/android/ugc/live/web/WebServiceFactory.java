/*
 * Dagger factory for UrlOverrideListener: each get() takes the current set of UrlInterceptor from
 * its provider and passes it to WebModule.provideIWebViewService, which wraps the set in a
 * UrlInterceptorClient. It holds a provider, unlike the input-free web factories, so create()
 * builds a new factory on every call.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.browser.live.webview.UrlInterceptor;
import com.ss.android.ugc.core.web.UrlOverrideListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class WebServiceFactory implements Factory<UrlOverrideListener> {
  private final Provider<Set<UrlInterceptor>> setProvider;

  public WebServiceFactory(Provider<Set<UrlInterceptor>> setProvider) {
    this.setProvider = setProvider;
  }

  @Override public UrlOverrideListener get() {
    return provideIWebViewService(setProvider.get());
  }

  public static WebServiceFactory create(Provider<Set<UrlInterceptor>> setProvider) {
    return new WebServiceFactory(setProvider);
  }

  public static UrlOverrideListener provideIWebViewService(Set<UrlInterceptor> set) {
    return Preconditions.checkNotNull(WebModule.provideIWebViewService(set),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
