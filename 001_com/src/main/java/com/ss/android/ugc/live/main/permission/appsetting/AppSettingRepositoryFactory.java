/*
 * Supplies the AppSettingRepository binding to the Dagger graph. get() resolves an AppSettingApi
 * from its provider and passes it to the static helper. The helper asks the module for a
 * repository and rejects a null result with a NullPointerException and the given message.
 */
package com.ss.android.ugc.live.main.permission.appsetting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppSettingRepositoryFactory implements Factory<AppSettingRepository> {
  private final AppSettingModule module;
  private final Provider<AppSettingApi> apiProvider;

  public AppSettingRepositoryFactory(AppSettingModule module,
      Provider<AppSettingApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AppSettingRepository get() {
    // The API is fetched from the provider on each call, so every get() builds its repository from
    // whatever API the provider returns at that moment.
    return provideAppSettingRepository(module, apiProvider.get());
  }

  public static AppSettingRepositoryFactory create(AppSettingModule module,
      Provider<AppSettingApi> apiProvider) {
    return new AppSettingRepositoryFactory(module, apiProvider);
  }

  public static AppSettingRepository provideAppSettingRepository(AppSettingModule instance,
      AppSettingApi api) {
    return Preconditions.checkNotNull(
        instance.provideAppSettingRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
