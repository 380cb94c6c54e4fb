/*
 * Supplies VerifyRepository to the graph. get() obtains a ToutiaoVerifyApi from the provider held
 * in repositoryProvider and hands it to ToutiaoVerifyProvidesModule, which wraps it in a new
 * ToutiaoVerifyRepositoryImpl. No scoping or caching happens here, so each get() builds a separate
 * repository around whatever API the provider returns.
 */
package com.ss.android.ugc.live.account.verify.di;

import com.ss.android.ugc.live.account.verify.api.ToutiaoVerifyApi;
import com.ss.android.ugc.live.account.verify.repository.VerifyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToutiaoVerifyRepositoryFactory implements Factory<VerifyRepository> {
  private final Provider<ToutiaoVerifyApi> repositoryProvider;

  public ToutiaoVerifyRepositoryFactory(Provider<ToutiaoVerifyApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerifyRepository get() {
    return provideToutiaoVerifyRepository(repositoryProvider.get());
  }

  public static ToutiaoVerifyRepositoryFactory create(Provider<ToutiaoVerifyApi> repositoryProvider) {
    return new ToutiaoVerifyRepositoryFactory(repositoryProvider);
  }

  /**
   * The parameter is the API, not a repository; a null from the module raises a
   * NullPointerException carrying the message shown.
   */
  public static VerifyRepository provideToutiaoVerifyRepository(ToutiaoVerifyApi repository) {
    return Preconditions.checkNotNull(ToutiaoVerifyModule.ToutiaoVerifyProvidesModule.provideToutiaoVerifyRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
