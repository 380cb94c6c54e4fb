/*
 * Supplies the POI video view model by calling ViewModelModule.provideCommunityVideoModel. That
 * method takes no arguments, so this factory needs only the module and holds no providers.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityVideoModelFactory implements Factory<ViewModel> {
  private final PoiVideoDetailModule.ViewModelModule module;

  public CommunityVideoModelFactory(PoiVideoDetailModule.ViewModelModule module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    return provideCommunityVideoModel(module);
  }

  public static CommunityVideoModelFactory create(PoiVideoDetailModule.ViewModelModule module) {
    return new CommunityVideoModelFactory(module);
  }

  public static ViewModel provideCommunityVideoModel(
      PoiVideoDetailModule.ViewModelModule instance) {
    // The module builds a new PoiVideoModel on each call. The null check enforces the non-nullable
    // provides contract.
    return Preconditions.checkNotNull(instance.provideCommunityVideoModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
