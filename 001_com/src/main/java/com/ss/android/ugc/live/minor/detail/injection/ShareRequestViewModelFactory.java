/*
 * Builds a ViewModel from a MediaDetailActionModel via
 * MinorDetailBlockModule.provideShareRequestViewModel. On each get() the model provider is
 * resolved and its value passed, with the held module, to the static provide method, which throws
 * NullPointerException on a null result.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareRequestViewModelFactory implements Factory<ViewModel> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  /**
   * HashTagViewModelFactory takes this same model type as its first dependency; whether both
   * receive one instance depends on that binding's scope.
   */
  private final javax.inject.Provider<MediaDetailActionModel> detailModelProvider;

  public ShareRequestViewModelFactory(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MediaDetailActionModel> detailModelProvider) {
    this.module = module;
    this.detailModelProvider = detailModelProvider;
  }

  @Override
  public ViewModel get() {
    return provideShareRequestViewModel(module, detailModelProvider.get());
  }

  public static ShareRequestViewModelFactory create(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MediaDetailActionModel> detailModelProvider) {
    return new ShareRequestViewModelFactory(module, detailModelProvider);
  }

  public static ViewModel provideShareRequestViewModel(
      MinorDetailModule.MinorDetailBlockModule instance, MediaDetailActionModel detailModel) {
    return Preconditions.checkNotNull(instance.provideShareRequestViewModel(detailModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
