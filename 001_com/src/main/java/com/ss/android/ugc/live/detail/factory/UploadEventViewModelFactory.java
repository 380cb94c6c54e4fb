/*
 * Wraps UploadEventModule.provideUploadEventViewModel: get() pulls an UploadEventModel from its
 * provider and returns the resulting UploadEventViewModel typed as ViewModel, after a null check.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.detail.vm.model.UploadEventModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadEventViewModelFactory implements Factory<ViewModel> {
  private final UploadEventModule module;
  /**
   * Supplies the repository the view model is built on; consulted on each get().
   */
  private final Provider<UploadEventModel> provider;
  
  public UploadEventViewModelFactory(UploadEventModule uploadEventModule, Provider<UploadEventModel> provider)
  {
    this.module = uploadEventModule;
    this.provider = provider;
  }
  
  public static UploadEventViewModelFactory create(UploadEventModule uploadEventModule, Provider<UploadEventModel> provider)
  {
    return new UploadEventViewModelFactory(uploadEventModule, provider);
  }
  
  /**
   * Static variant for callers that already hold the model; null from the module raises
   * NullPointerException with this message.
   */
  public static ViewModel provideUploadEventViewModel(UploadEventModule uploadEventModule, UploadEventModel uploadEventModel)
  {
    return Preconditions.checkNotNull(uploadEventModule.provideUploadEventViewModel(uploadEventModel), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public ViewModel get()
  {
    return provideUploadEventViewModel(this.module, this.provider.get());
  }
}
