/*
 * Supplies the ShareRequestViewModel entry of the ViewModel map. Each get() resolves a
 * MediaDetailActionModel, and FeedViewModelModule.provideShareRequestViewModel wraps it in a new
 * ShareRequestViewModel.
 */
package com.ss.android.ugc.live.moment.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareRequestViewModelFactory implements Factory<ViewModel>  {
  private final MomentModule.FeedViewModelModule module;

  /**
   * Queried on every get(), so this factory keeps no model of its own.
   */
  private final Provider<MediaDetailActionModel> shareModelProvider;

  public ShareRequestViewModelFactory(MomentModule.FeedViewModelModule module,
      Provider<MediaDetailActionModel> shareModelProvider) {
    this.module = module;
    this.shareModelProvider = shareModelProvider;
  }

  @Override
  public ViewModel get() {
    return provideShareRequestViewModel(module, shareModelProvider.get());
  }

  public static ShareRequestViewModelFactory create(MomentModule.FeedViewModelModule module,
      Provider<MediaDetailActionModel> shareModelProvider) {
    return new ShareRequestViewModelFactory(module, shareModelProvider);
  }

  public static ViewModel provideShareRequestViewModel(MomentModule.FeedViewModelModule instance,
      MediaDetailActionModel model) {
    // Throws NullPointerException with this message if the module returns null; the module method
    // shown returns a newly constructed object, so it never does.
    return Preconditions.checkNotNull(instance.provideShareRequestViewModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
