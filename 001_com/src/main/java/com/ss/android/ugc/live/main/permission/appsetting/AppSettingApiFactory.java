/*
 * Supplies the AppSettingApi binding to the Dagger graph. get() takes a ServiceFactory from the
 * injected provider and passes it, with the module, to the static helper. The helper calls the
 * module's provideAppSettingApi and throws a NullPointerException carrying the given message if
 * the result is null.
 */
package com.ss.android.ugc.live.main.permission.appsetting;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppSettingApiFactory implements Factory<AppSettingApi> {
  private final AppSettingModule module;
  private final Provider<ServiceFactory> retrofitProvider;

  public AppSettingApiFactory(AppSettingModule module, Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppSettingApi get() {
    // The provider is queried on every get(), so this factory itself holds no API instance between
    // calls.
    return provideAppSettingApi(module, retrofitProvider.get());
  }

  public static AppSettingApiFactory create(AppSettingModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new AppSettingApiFactory(module, retrofitProvider);
  }

  public static AppSettingApi provideAppSettingApi(AppSettingModule instance,
      ServiceFactory retrofit) {
    return Preconditions.checkNotNull(
        instance.provideAppSettingApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
