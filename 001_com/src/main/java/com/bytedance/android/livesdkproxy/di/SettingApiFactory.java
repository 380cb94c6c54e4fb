/*
 * Dagger-style factory that produces the LiveSettingApi bound in SettingsModule. get pulls a
 * ServiceFactory from its provider on each call and passes it to the module's provideSettingApi.
 * The static create and provideSettingApi methods let callers build the factory, or get the value
 * directly, without an existing factory instance.
 */
package com.bytedance.android.livesdkproxy.di;

import com.bytedance.android.livesdkproxy.settings.LiveSettingApi;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingApiFactory implements Factory<LiveSettingApi> {
  private final SettingsModule module;

  private final Provider<ServiceFactory> settingApiProvider;

  public SettingApiFactory(
      SettingsModule module, Provider<ServiceFactory> settingApiProvider) {
    this.module = module;
    this.settingApiProvider = settingApiProvider;
  }

  @Override
  public LiveSettingApi get() {
    return provideSettingApi(module, settingApiProvider.get());
  }

  public static SettingApiFactory create(
      SettingsModule module, Provider<ServiceFactory> settingApiProvider) {
    return new SettingApiFactory(module, settingApiProvider);
  }

  public static LiveSettingApi provideSettingApi(
      SettingsModule instance, ServiceFactory settingApi) {
    // If the module method returns null, that null becomes an exception carrying this message
    // instead of being returned.
    return Preconditions.checkNotNull(
        instance.provideSettingApi(settingApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
