/*
 * Supplies a ViewModel that CircleDebateDataModule builds from a CircleDebateRepository. It is
 * typed as the base ViewModel, so callers must cast to reach anything specific.
 */
package com.ss.android.ugc.circle.debate.hotlist.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.circle.debate.hotlist.repository.CircleDebateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleDebateViewModelFactory implements Factory<ViewModel> {
  private final CircleDebateDataModule module;
  private final javax.inject.Provider<CircleDebateRepository> repository;

  public CircleDebateViewModelFactory(CircleDebateDataModule module,
      javax.inject.Provider<CircleDebateRepository> repository) {
    this.module = module;
    this.repository = repository;
  }

  @Override
  public ViewModel get() {
    // The repository provider is resolved on every call before the module runs. A null result
    // becomes a NullPointerException rather than being returned.
    return provideCircleDebateViewModel(module, repository.get());
  }

  public static ViewModel provideCircleDebateViewModel(
      CircleDebateDataModule circleDebateDataModule, CircleDebateRepository repository) {
    return Preconditions.checkNotNull(
        circleDebateDataModule.provideCircleDebateViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CircleDebateViewModelFactory create(CircleDebateDataModule module,
      javax.inject.Provider<CircleDebateRepository> repository) {
    return new CircleDebateViewModelFactory(module, repository);
  }
}
