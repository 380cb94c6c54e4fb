/*
 * Builds the CircleBanRepository binding by asking CircleBanModule to wrap a CircleBanApi. The api
 * comes from the injected provider, so the api binding must be resolvable wherever this factory is
 * used. Each get call fetches the api first and then passes it through the static provide method,
 * which rejects a null repository.
 */
package com.ss.android.ugc.live.community.ban.di;

import com.ss.android.ugc.live.community.ban.repository.CircleBanApi;
import com.ss.android.ugc.live.community.ban.repository.CircleBanRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleBanRepositoryFactory implements Factory<CircleBanRepository> {
  private final CircleBanModule module;

  private final Provider<CircleBanApi> apiProvider;

  public CircleBanRepositoryFactory(CircleBanModule module,
      Provider<CircleBanApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CircleBanRepository get() {
    return provideCircleBanRepository(module, this.apiProvider.get());
  }

  public static CircleBanRepositoryFactory create(CircleBanModule module,
      Provider<CircleBanApi> apiProvider) {
    return new CircleBanRepositoryFactory(module, apiProvider);
  }

  public static CircleBanRepository provideCircleBanRepository(CircleBanModule instance,
      CircleBanApi api) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCircleBanRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
