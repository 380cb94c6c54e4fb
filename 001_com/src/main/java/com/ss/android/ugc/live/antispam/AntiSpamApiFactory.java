/*
 * Dagger factory that supplies AntiSpamApi by asking AntiSpamModule to build it from a
 * ServiceFactory. get() pulls a ServiceFactory from its provider on every call and routes it
 * through the static provideAntiSpamApi. That method throws a NullPointerException with a fixed
 * message if the module returns null.
 */
package com.ss.android.ugc.live.antispam;

import com.ss.android.ugc.antispam.AntiSpamApi;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AntiSpamApiFactory implements Factory<AntiSpamApi> {
  private final AntiSpamModule module;

  private final Provider<ServiceFactory> apiProvider;

  public AntiSpamApiFactory(AntiSpamModule module, Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override public AntiSpamApi get() {
    return provideAntiSpamApi(module, apiProvider.get());
  }

  public static AntiSpamApiFactory create(AntiSpamModule module,
      Provider<ServiceFactory> apiProvider) {
    return new AntiSpamApiFactory(module, apiProvider);
  }

  public static AntiSpamApi provideAntiSpamApi(AntiSpamModule instance, ServiceFactory api) {
    return Preconditions.checkNotNull(instance.provideAntiSpamApi(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
