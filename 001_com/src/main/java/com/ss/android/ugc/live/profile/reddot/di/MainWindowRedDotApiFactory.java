/*
 * Dagger factory that produces a MainWindowRedDotApi by taking a ServiceFactory from its provider
 * and passing it to RedDotModule. get builds a new result on every call, and create only wraps its
 * arguments.
 */
package com.ss.android.ugc.live.profile.reddot.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.profile.reddot.api.MainWindowRedDotApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainWindowRedDotApiFactory implements Factory<MainWindowRedDotApi> {
  private final RedDotModule module;

  private final Provider<ServiceFactory> apiProvider;

  public MainWindowRedDotApiFactory(RedDotModule module, Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public MainWindowRedDotApi get() {
    return provideMainWindowRedDotApi(module, apiProvider.get());
  }

  public static MainWindowRedDotApiFactory create(RedDotModule module,
      Provider<ServiceFactory> apiProvider) {
    return new MainWindowRedDotApiFactory(module, apiProvider);
  }

  public static MainWindowRedDotApi provideMainWindowRedDotApi(RedDotModule instance,
      ServiceFactory api) {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of injecting null.
    return Preconditions.checkNotNull(instance.provideMainWindowRedDotApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
