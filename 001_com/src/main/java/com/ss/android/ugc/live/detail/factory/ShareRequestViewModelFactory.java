/*
 * Wraps ShareRequestModule.provideShareRequestViewModel: get() obtains a MediaDetailActionModel
 * from its provider and returns the resulting view model typed as plain ViewModel.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareRequestViewModelFactory implements Factory<ViewModel> {
  private final ShareRequestModule module;
  /**
   * Source of the MediaDetailActionModel; queried once per get() call.
   */
  private final Provider<MediaDetailActionModel> provider;
  
  public ShareRequestViewModelFactory(ShareRequestModule shareRequestModule, Provider<MediaDetailActionModel> provider)
  {
    this.module = shareRequestModule;
    this.provider = provider;
  }
  
  public static ShareRequestViewModelFactory create(ShareRequestModule shareRequestModule, Provider<MediaDetailActionModel> provider)
  {
    return new ShareRequestViewModelFactory(shareRequestModule, provider);
  }
  
  public static ViewModel provideShareRequestViewModel(ShareRequestModule shareRequestModule, MediaDetailActionModel mediaDetailActionModel)
  {
    // Throws NullPointerException with this message if the module ever yields null, so injection
    // sites never receive null.
    return Preconditions.checkNotNull(shareRequestModule.provideShareRequestViewModel(mediaDetailActionModel), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public ViewModel get()
  {
    // Each call builds a new view model; activity-level reuse is not handled in this class.
    return provideShareRequestViewModel(this.module, this.provider.get());
  }
}
