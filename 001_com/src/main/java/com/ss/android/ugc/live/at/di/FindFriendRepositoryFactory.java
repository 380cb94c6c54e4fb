/*
 * Dagger factory for IAtFriendRepository that asks apiProvider for an AtFriendApi on each get and
 * passes it to AtFriendMainModule.provideFindFriendRepository. A null from the module makes
 * Preconditions.checkNotNull throw NullPointerException, so the module method must return a
 * repository.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.live.at.api.AtFriendApi;
import com.ss.android.ugc.live.at.repository.IAtFriendRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindFriendRepositoryFactory implements Factory<IAtFriendRepository> {
  private final AtFriendMainModule module;

  private final Provider<AtFriendApi> apiProvider;

  public FindFriendRepositoryFactory(AtFriendMainModule module,
      Provider<AtFriendApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IAtFriendRepository get() {
    return provideFindFriendRepository(module, apiProvider.get());
  }

  public static FindFriendRepositoryFactory create(AtFriendMainModule module,
      Provider<AtFriendApi> apiProvider) {
    // create only stores its arguments; the API is not requested until get runs.
    return new FindFriendRepositoryFactory(module, apiProvider);
  }

  public static IAtFriendRepository provideFindFriendRepository(AtFriendMainModule instance,
      AtFriendApi api) {
    return Preconditions.checkNotNull(instance.provideFindFriendRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
