/*
 * Dagger factory that turns an ExcitationRepository from its provider into the ViewModel returned
 * by ExcitationModule.provideExcitationViewModel, which builds a new ExcitationViewModel. The
 * return type is plain ViewModel because the binding goes into a map keyed by view-model class.
 * Each get call asks the provider and the module again, with no caching here.
 */
package com.ss.android.ugc.live.ad.detail.excitation.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.ad.detail.excitation.repository.ExcitationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExcitationViewModelFactory implements Factory<ViewModel> {
  private final ExcitationModule module;

  private final Provider<ExcitationRepository> repositoryProvider;

  @Override
  public ViewModel get() {
    return provideExcitationViewModel(module, repositoryProvider.get());
  }

  public ExcitationViewModelFactory(ExcitationModule module,
      Provider<ExcitationRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ExcitationViewModelFactory create(ExcitationModule module,
      Provider<ExcitationRepository> repositoryProvider) {
    return new ExcitationViewModelFactory(module, repositoryProvider);
  }

  public static ViewModel provideExcitationViewModel(ExcitationModule instance,
      ExcitationRepository repository) {
    // A null view model triggers a NullPointerException with this message, since the provides
    // method is not @Nullable.
    return Preconditions.checkNotNull(instance.provideExcitationViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
