/*
 * Creates a ViewModel from a OneDrawGuideModel by delegating to
 * MinorDetailBlockModule.provideOneDrawGuideViewModel. On each get() the model is fetched from its
 * provider and passed, with the held module, to the static provide method. That method throws
 * NullPointerException rather than return null.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.feed.OneDrawGuideModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OneDrawGuideViewModelFactory implements Factory<ViewModel> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  private final javax.inject.Provider<OneDrawGuideModel> oneDrawGuideModelProvider;

  public OneDrawGuideViewModelFactory(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<OneDrawGuideModel> oneDrawGuideModelProvider) {
    this.module = module;
    this.oneDrawGuideModelProvider = oneDrawGuideModelProvider;
  }

  @Override
  public ViewModel get() {
    // The provider, not this class, decides whether the model is new on each call or shared across
    // calls.
    return provideOneDrawGuideViewModel(module, oneDrawGuideModelProvider.get());
  }

  public static OneDrawGuideViewModelFactory create(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<OneDrawGuideModel> oneDrawGuideModelProvider) {
    return new OneDrawGuideViewModelFactory(module, oneDrawGuideModelProvider);
  }

  public static ViewModel provideOneDrawGuideViewModel(
      MinorDetailModule.MinorDetailBlockModule instance, OneDrawGuideModel oneDrawGuideModel) {
    return Preconditions.checkNotNull(instance.provideOneDrawGuideViewModel(oneDrawGuideModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
