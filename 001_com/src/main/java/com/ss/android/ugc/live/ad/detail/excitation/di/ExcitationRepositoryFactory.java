/*
 * Dagger factory that builds an ExcitationRepository by passing the ExcitationApi from its
 * provider to ExcitationModule.provideExcitationRepository. In the shown module that method simply
 * calls new ExcitationRepository(api). get reads the api provider and calls the module on every
 * call; the @PerFragment scope on the module method is not applied here.
 */
package com.ss.android.ugc.live.ad.detail.excitation.di;

import com.ss.android.ugc.live.ad.detail.excitation.repository.ExcitationApi;
import com.ss.android.ugc.live.ad.detail.excitation.repository.ExcitationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExcitationRepositoryFactory implements Factory<ExcitationRepository> {
  private final ExcitationModule module;

  private final Provider<ExcitationApi> apiProvider;

  @Override
  public ExcitationRepository get() {
    return provideExcitationRepository(module, apiProvider.get());
  }

  public ExcitationRepositoryFactory(ExcitationModule module,
      Provider<ExcitationApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static ExcitationRepositoryFactory create(ExcitationModule module,
      Provider<ExcitationApi> apiProvider) {
    return new ExcitationRepositoryFactory(module, apiProvider);
  }

  public static ExcitationRepository provideExcitationRepository(ExcitationModule instance,
      ExcitationApi api) {
    // The module method must not return null; checkNotNull throws a NullPointerException with this
    // message if it does.
    return Preconditions.checkNotNull(instance.provideExcitationRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
