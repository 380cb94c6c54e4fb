/*
 * Supplies the share request view model, typed as the base ViewModel, from
 * PoiModule2.provideShareRequestViewModel using a MediaDetailActionModel. get() asks the model
 * provider anew each time, and a null result is refused.
 */
package com.ss.android.ugc.live.detail.poi.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareRequestViewModelFactory implements Factory<ViewModel> {
  private final PoiModule2 module;

  private final Provider<MediaDetailActionModel> modelProvider;

  public ShareRequestViewModelFactory(PoiModule2 module,
      Provider<MediaDetailActionModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ViewModel get() {
    // The result is exposed only as ViewModel, so callers must cast it to the concrete class they
    // expect.
    return provideShareRequestViewModel(module, modelProvider.get());
  }

  public static ShareRequestViewModelFactory create(PoiModule2 module,
      Provider<MediaDetailActionModel> modelProvider) {
    return new ShareRequestViewModelFactory(module, modelProvider);
  }

  public static ViewModel provideShareRequestViewModel(PoiModule2 instance,
      MediaDetailActionModel model) {
    return Preconditions.checkNotNull(instance.provideShareRequestViewModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
