/*
 * Dagger factory that produces CommonFollowApi by passing the ServiceFactory from its provider to
 * CommonFollowDataModule.provideCommonFollowApi. It adds no caching of its own. A null result from
 * the module is rejected through Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.contacts.commonfollow.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.contacts.api.CommonFollowApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideCommonFollowApi_Factory implements Factory<CommonFollowApi> {
  private final CommonFollowDataModule module;

  /**
   * Supplies the ServiceFactory the module uses to create the API.
   */
  private final Provider<ServiceFactory> apiProvider;

  @Override
  public CommonFollowApi get() {
    return provideCommonFollowApi(module, apiProvider.get());
  }

  public ProvideCommonFollowApi_Factory(CommonFollowDataModule module,
      Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static ProvideCommonFollowApi_Factory create(CommonFollowDataModule module,
      Provider<ServiceFactory> apiProvider) {
    return new ProvideCommonFollowApi_Factory(module, apiProvider);
  }

  /**
   * The static form lets generated components call the module directly with an already-resolved
   * ServiceFactory.
   */
  public static CommonFollowApi provideCommonFollowApi(CommonFollowDataModule instance,
      ServiceFactory api) {
    return Preconditions.checkNotNull(instance.provideCommonFollowApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
