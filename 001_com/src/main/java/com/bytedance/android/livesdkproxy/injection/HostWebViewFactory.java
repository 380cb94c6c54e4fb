/*
 * Supplies IHostWebView. get() obtains an IWebViewFactory from its provider and forwards it to
 * HostModule.provideIHostWebView, which builds a HostWebViewImpl around it. The result is
 * null-checked before it is returned.
 */
package com.bytedance.android.livesdkproxy.injection;

import com.bytedance.android.livesdkapi.host.IHostWebView;
import com.ss.android.ugc.core.depend.web.IWebViewFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostWebViewFactory implements Factory<IHostWebView> {
  private final Provider<IWebViewFactory> factoryProvider;

  public HostWebViewFactory(Provider<IWebViewFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public IHostWebView get() {
    // A new HostWebViewImpl is built on every call, so any reuse depends on the scope of the
    // component that owns this factory.
    return provideIHostWebView(factoryProvider.get());
  }

  public static HostWebViewFactory create(Provider<IWebViewFactory> factoryProvider) {
    return new HostWebViewFactory(factoryProvider);
  }

  public static IHostWebView provideIHostWebView(IWebViewFactory factory) {
    return Preconditions.checkNotNull(HostModule.provideIHostWebView(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
