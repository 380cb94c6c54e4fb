/*
 * Makes a ViewModel from a MediaDetailActionModel through CommunityModule. LikeViewModelFactory
 * takes the same MediaDetailActionModel type, so the two view models share one action model
 * instance when its binding is scoped.
 */
package com.ss.android.ugc.live.community.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareRequestViewModelFactory implements Factory<ViewModel> {
  private final CommunityModule module;

  private final Provider<MediaDetailActionModel> modelProvider;

  public ShareRequestViewModelFactory(CommunityModule module,
      Provider<MediaDetailActionModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ViewModel get() {
    // The model is fetched on every call, and the module is asked for a new ViewModel each time.
    return provideShareRequestViewModel(module, modelProvider.get());
  }

  public static ShareRequestViewModelFactory create(CommunityModule module,
      Provider<MediaDetailActionModel> modelProvider) {
    return new ShareRequestViewModelFactory(module, modelProvider);
  }

  public static ViewModel provideShareRequestViewModel(CommunityModule instance,
      MediaDetailActionModel model) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideShareRequestViewModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
