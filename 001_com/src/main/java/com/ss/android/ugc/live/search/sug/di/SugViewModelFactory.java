/*
 * Dagger factory that yields the suggestion ViewModel: it gets a SugRepository from its provider
 * and passes it to the static SugModule.sugViewModel, which wraps it in a SugViewModel. The result
 * is typed as plain ViewModel for the map binding.
 */
package com.ss.android.ugc.live.search.sug.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.search.sug.model.repository.SugRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SugViewModelFactory implements Factory<ViewModel> {
  private final Provider<SugRepository> sugRepositoryProvider;

  public SugViewModelFactory(Provider<SugRepository> sugRepositoryProvider) {
    this.sugRepositoryProvider = sugRepositoryProvider;
  }

  @Override
  public ViewModel get() {
    return provideSugViewModel(sugRepositoryProvider.get());
  }

  public static SugViewModelFactory create(Provider<SugRepository> sugRepositoryProvider) {
    return new SugViewModelFactory(sugRepositoryProvider);
  }

  public static ViewModel provideSugViewModel(SugRepository sugRepository) {
    return Preconditions.checkNotNull(SugModule.sugViewModel(sugRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
