/*
 * Supplies the CircleJoinRepository, the middle step between the join API and the join ViewModel.
 * get resolves a CircleJoinApi and passes it to the module's provideJoinCircleRepository.
 */
package com.ss.android.ugc.live.newdiscovery.circle.di;

import com.ss.android.ugc.live.community.join.repository.CircleJoinApi;
import com.ss.android.ugc.live.newdiscovery.circle.repository.CircleJoinRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JoinCircleRepositoryFactory implements Factory<CircleJoinRepository> {
  private final JoinCircleModule module;

  private final Provider<CircleJoinApi> api;

  public JoinCircleRepositoryFactory(JoinCircleModule module, Provider<CircleJoinApi> api) {
    this.module = module;
    this.api = api;
  }

  @Override
  public CircleJoinRepository get() {
    // The api provider is asked on every call, so any sharing of the repository comes from how the
    // providers are scoped, not from this class.
    return provideJoinCircleRepository(module, api.get());
  }

  public static JoinCircleRepositoryFactory create(JoinCircleModule module,
      Provider<CircleJoinApi> api) {
    return new JoinCircleRepositoryFactory(module, api);
  }

  public static CircleJoinRepository provideJoinCircleRepository(JoinCircleModule module,
      CircleJoinApi api) {
    // A null repository from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(module.provideJoinCircleRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
