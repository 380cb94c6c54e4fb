/*
 * Supplies IHostApp. Each get() takes an AppVersionProvider from its provider and hands it to
 * HostModule.provideHostApp, and throws NullPointerException instead of returning null.
 */
package com.bytedance.android.livesdkproxy.injection;

import com.bytedance.android.livesdkapi.host.IHostApp;
import com.ss.android.ugc.core.config.AppVersionProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostAppFactory implements Factory<IHostApp> {
  private final Provider<AppVersionProvider> appProvider;

  public HostAppFactory(Provider<AppVersionProvider> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public IHostApp get() {
    // HostModule is called again on every get(), and this class stores no result between calls.
    return provideHostApp(appProvider.get());
  }

  public static HostAppFactory create(Provider<AppVersionProvider> appProvider) {
    return new HostAppFactory(appProvider);
  }

  public static IHostApp provideHostApp(AppVersionProvider appProvider) {
    return Preconditions.checkNotNull(HostModule.provideHostApp(appProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
