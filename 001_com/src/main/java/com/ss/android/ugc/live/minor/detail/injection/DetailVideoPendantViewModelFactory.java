/*
 * Builds the DetailVideoPendantViewModel that MinorDetailBlockModule puts into the ViewModel map.
 * get resolves a VideoPendantModel and an ISettingService from their providers and passes both to
 * the module method. The static create method builds the factory, and the static provide method
 * lets a caller invoke the module directly with dependencies it already holds. Both paths throw
 * rather than return null.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.live.detail.vm.model.VideoPendantModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailVideoPendantViewModelFactory implements Factory<ViewModel> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  private final Provider<VideoPendantModel> pendantModelProvider;

  private final Provider<ISettingService> settingServiceProvider;

  public DetailVideoPendantViewModelFactory(MinorDetailModule.MinorDetailBlockModule module, Provider<VideoPendantModel> pendantModelProvider, Provider<ISettingService> settingServiceProvider) {
    this.module = module;
    this.pendantModelProvider = pendantModelProvider;
    this.settingServiceProvider = settingServiceProvider;
  }

  @Override
  public ViewModel get() {
    // The pendant model is resolved before the setting service. Both are fetched on every call
    // because this factory stores no view model, and the module method builds a new one each time
    // it runs.
    return provideDetailVideoPendantViewModel(module, pendantModelProvider.get(), settingServiceProvider.get());
  }

  public static DetailVideoPendantViewModelFactory create(MinorDetailModule.MinorDetailBlockModule module, Provider<VideoPendantModel> pendantModelProvider, Provider<ISettingService> settingServiceProvider) {
    return new DetailVideoPendantViewModelFactory(module, pendantModelProvider, settingServiceProvider);
  }

  public static ViewModel provideDetailVideoPendantViewModel(MinorDetailModule.MinorDetailBlockModule module, VideoPendantModel pendantModel, ISettingService settingService) {
    // The module call is checked for null, so a missing view model fails here with a
    // NullPointerException instead of surfacing later in the map.
    return Preconditions.checkNotNull(module.provideDetailVideoPendantViewModel(pendantModel, settingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
