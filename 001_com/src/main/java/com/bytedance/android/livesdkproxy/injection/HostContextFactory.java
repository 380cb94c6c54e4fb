/*
 * Supplies IHostContext from an AppContext and an AppVersionProvider. get() reads both providers,
 * in that order, and forwards them to HostModule.provideHostContext. The static provideHostContext
 * wraps that call in a null check, so a null result becomes a NullPointerException rather than a
 * returned value.
 */
package com.bytedance.android.livesdkproxy.injection;

import com.bytedance.android.livesdkapi.host.IHostContext;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.config.AppVersionProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostContextFactory implements Factory<IHostContext> {
  private final Provider<AppContext> contextProvider;

  private final Provider<AppVersionProvider> appProvider;

  public HostContextFactory(Provider<AppContext> contextProvider,
  Provider<AppVersionProvider> appProvider) {
    this.contextProvider = contextProvider;
    this.appProvider = appProvider;
  }

  @Override
  public IHostContext get() {
    // The arguments follow the parameter order of HostModule.provideHostContext: the AppContext
    // first, then the version provider.
    return provideHostContext(contextProvider.get(), appProvider.get());
  }

  public static HostContextFactory create(Provider<AppContext> contextProvider,
  Provider<AppVersionProvider> appProvider) {
    return new HostContextFactory(contextProvider, appProvider);
  }

  public static IHostContext provideHostContext(AppContext appContext,
  AppVersionProvider appProvider) {
    return Preconditions.checkNotNull(HostModule.provideHostContext(appContext, appProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
