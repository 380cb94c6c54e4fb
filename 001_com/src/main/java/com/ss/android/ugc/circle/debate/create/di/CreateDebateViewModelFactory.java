/*
 * Supplies a ViewModel that the module builds from a CircleDebateCreateRepository and an
 * IUploadService. Its providers match CreateDebateRepositoryFactory and CreateUploadServiceFactory
 * by type, so the three factories can be linked into one chain.
 */
package com.ss.android.ugc.circle.debate.create.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.circle.debate.create.repository.CircleDebateCreateRepository;
import com.ss.android.ugc.imageupload.IUploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Typed as the base ViewModel rather than a concrete class, so callers receive only ViewModel and
 * must cast to reach anything specific.
 */
public final class CreateDebateViewModelFactory implements Factory<ViewModel> {
  private final CircleDebateCreateModule module;
  private final javax.inject.Provider<CircleDebateCreateRepository> repository;
  private final javax.inject.Provider<IUploadService> uploadService;

  public CreateDebateViewModelFactory(CircleDebateCreateModule module,
      javax.inject.Provider<CircleDebateCreateRepository> repository,
      javax.inject.Provider<IUploadService> uploadService) {
    this.module = module;
    this.repository = repository;
    this.uploadService = uploadService;
  }

  @Override
  public ViewModel get() {
    // The repository is resolved before the upload service. Each call repeats both lookups and the
    // module call, and a null result throws NullPointerException.
    return provideCircleDebateCreateViewModel(module, repository.get(), uploadService.get());
  }

  public static ViewModel provideCircleDebateCreateViewModel(
      CircleDebateCreateModule circleDebateCreateModule,
      CircleDebateCreateRepository repository, IUploadService uploadService) {
    return Preconditions.checkNotNull(
        circleDebateCreateModule.provideCircleDebateCreateViewModel(repository, uploadService), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CreateDebateViewModelFactory create(CircleDebateCreateModule module,
      javax.inject.Provider<CircleDebateCreateRepository> repository,
      javax.inject.Provider<IUploadService> uploadService) {
    return new CreateDebateViewModelFactory(module, repository, uploadService);
  }
}
