/*
 * Dagger factory for PostSyncApi. It keeps the ShareModule and a ServiceFactory provider. get()
 * takes a ServiceFactory from the provider and passes it to the static providePostSyncApi, which
 * has the module build the API and throws NullPointerException with the quoted message if the
 * module returned null.
 */
package com.ss.android.ugc.live.share2;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.sync.PostSyncApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePostSyncApiFactory implements Factory<PostSyncApi> {
  private final ShareModule module;

  private final Provider<ServiceFactory> apiFactoryProvider;

  public ProvidePostSyncApiFactory(
      ShareModule module, Provider<ServiceFactory> apiFactoryProvider) {
    this.module = module;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public PostSyncApi get() {
    // A ServiceFactory is fetched on every get(), before the module is called; nothing is cached
    // here.
    return providePostSyncApi(module, apiFactoryProvider.get());
  }

  public static ProvidePostSyncApiFactory create(
      ShareModule module, Provider<ServiceFactory> apiFactoryProvider) {
    return new ProvidePostSyncApiFactory(module, apiFactoryProvider);
  }

  public static PostSyncApi providePostSyncApi(ShareModule instance, ServiceFactory apiFactory) {
    return Preconditions.checkNotNull(
        instance.providePostSyncApi(apiFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
