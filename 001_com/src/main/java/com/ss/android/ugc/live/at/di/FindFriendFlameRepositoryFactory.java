/*
 * Dagger factory for AtFriendFlameRepository that asks apiProvider for an AtFriendApi on each get
 * and passes it to AtFriendMainModule.provideFindFriendFlameRepository. A null from the module
 * makes Preconditions.checkNotNull throw NullPointerException, so the module method must return a
 * repository.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.live.at.api.AtFriendApi;
import com.ss.android.ugc.live.at.repository.AtFriendFlameRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindFriendFlameRepositoryFactory implements Factory<AtFriendFlameRepository> {
  private final AtFriendMainModule module;

  private final Provider<AtFriendApi> apiProvider;

  public FindFriendFlameRepositoryFactory(AtFriendMainModule module,
      Provider<AtFriendApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AtFriendFlameRepository get() {
    return provideFindFriendFlameRepository(module, apiProvider.get());
  }

  public static FindFriendFlameRepositoryFactory create(AtFriendMainModule module,
      Provider<AtFriendApi> apiProvider) {
    // create only stores its arguments; the API is not requested until get runs.
    return new FindFriendFlameRepositoryFactory(module, apiProvider);
  }

  public static AtFriendFlameRepository provideFindFriendFlameRepository(AtFriendMainModule instance,
      AtFriendApi api) {
    return Preconditions.checkNotNull(instance.provideFindFriendFlameRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
