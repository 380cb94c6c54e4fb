/*
 * Provides an AtFriendApi through an AtFriendMainModule instance rather than a static method. get
 * takes a ServiceFactory from its provider and passes both to provideAtFriendApi. That method
 * calls the module's activity-scoped provideAtFriendApi and throws NullPointerException on a null
 * result.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.at.api.AtFriendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AtFriendApiProviderFactory implements Factory<AtFriendApi> {
  /**
   * The module object is kept because provideAtFriendApi is an instance method there, unlike the
   * static variant in AtNetworkModule.
   */
  private final AtFriendMainModule module;

  private final Provider<ServiceFactory> apiCreatorProvider;

  @Override
  public AtFriendApi get() {
    return provideAtFriendApi(module, apiCreatorProvider.get());
  }

  public AtFriendApiProviderFactory(AtFriendMainModule module, Provider<ServiceFactory> apiCreatorProvider) {
    this.module = module;
    this.apiCreatorProvider = apiCreatorProvider;
  }

  public static AtFriendApiProviderFactory create(AtFriendMainModule module,
      Provider<ServiceFactory> apiCreatorProvider) {
    return new AtFriendApiProviderFactory(module, apiCreatorProvider);
  }

  public static AtFriendApi provideAtFriendApi(AtFriendMainModule instance,
      ServiceFactory apiCreator) {
    return Preconditions.checkNotNull(
        instance.provideAtFriendApi(apiCreator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
