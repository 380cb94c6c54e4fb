/*
 * Dagger factory for the CircleMemberPreviewViewModel map entry, typed as ViewModel. It pulls
 * CircleMemberApi from its provider and calls
 * CircleInfoEditModule.provideCircleMemberPreviewViewModel.
 */
package com.ss.android.ugc.live.community.infoedit.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.community.commumembers.dataAccess.CircleMemberApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleMemberViewModelFactory implements Factory<ViewModel> {
  private final CircleInfoEditModule module;

  private final Provider<CircleMemberApi> apiProvider;

  public CircleMemberViewModelFactory(CircleInfoEditModule module,
      Provider<CircleMemberApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ViewModel get() {
    // This factory does no caching itself, so each direct get() builds a new view model from the
    // current API.
    return provideCircleMemberViewModel(module, apiProvider.get());
  }

  public static CircleMemberViewModelFactory create(CircleInfoEditModule module,
      Provider<CircleMemberApi> apiProvider) {
    return new CircleMemberViewModelFactory(module, apiProvider);
  }

  public static ViewModel provideCircleMemberViewModel(CircleInfoEditModule instance,
      CircleMemberApi api) {
    // If the module returns null, this throws NullPointerException with this message instead of
    // returning null.
    return Preconditions.checkNotNull(instance.provideCircleMemberPreviewViewModel(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
