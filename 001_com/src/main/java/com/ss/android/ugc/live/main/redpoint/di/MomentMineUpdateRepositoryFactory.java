/*
 * Dagger Factory for MomentMineUpdateRepository: it wraps the API provider and the MomentReadStore
 * provider in Lazy and hands both to the module, so neither dependency is built until the
 * repository first asks for it.
 */
package com.ss.android.ugc.live.main.redpoint.di;

import com.ss.android.ugc.live.community.moment.MomentReadStore;
import com.ss.android.ugc.live.main.redpoint.api.MomentMineUpdateApi;
import com.ss.android.ugc.live.main.redpoint.repository.MomentMineUpdateRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentMineUpdateRepositoryFactory implements Factory<MomentMineUpdateRepository> {
  private final MomentMineUpdateModule module;

  private final Provider<MomentMineUpdateApi> momentMineUpdateApiProvider;

  /**
   * Supplies the MomentReadStore that the module receives as its second, readStoreApi argument.
   */
  private final Provider<MomentReadStore> communityApiProvider;

  public MomentMineUpdateRepositoryFactory(MomentMineUpdateModule module,
      Provider<MomentMineUpdateApi> momentMineUpdateApiProvider,
      Provider<MomentReadStore> communityApiProvider) {
    this.module = module;
    this.momentMineUpdateApiProvider = momentMineUpdateApiProvider;
    this.communityApiProvider = communityApiProvider;
  }

  @Override
  public MomentMineUpdateRepository get() {
    // DoubleCheck.lazy keeps the first value each provider yields; each get() makes new Lazy
    // wrappers, so two repositories built here do not share them.
    return provideMomentMineUpdateRepository(module, DoubleCheck.lazy(momentMineUpdateApiProvider), DoubleCheck.lazy(communityApiProvider));
  }

  public static MomentMineUpdateRepositoryFactory create(MomentMineUpdateModule module,
      Provider<MomentMineUpdateApi> momentMineUpdateApiProvider,
      Provider<MomentReadStore> communityApiProvider) {
    return new MomentMineUpdateRepositoryFactory(module, momentMineUpdateApiProvider, communityApiProvider);
  }

  /**
   * Takes Lazy rather than Provider so the module and repository can defer construction and still
   * get one instance per wrapper.
   */
  public static MomentMineUpdateRepository provideMomentMineUpdateRepository(MomentMineUpdateModule instance,
      Lazy<MomentMineUpdateApi> momentMineUpdateApi, Lazy<MomentReadStore> readStoreApi) {
    // A null from the module's provide method causes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideMomentMineUpdateRepository(momentMineUpdateApi, readStoreApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
