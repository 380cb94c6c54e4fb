/*
 * Supplies an android.arch ViewModel through Dagger's Factory contract: get() resolves a
 * LivePreviewRepository and passes it to LivePreviewModule.provideUserCircleEventViewModel. The
 * binding is typed as the ViewModel base class, so the module decides the concrete class.
 */
package com.ss.android.ugc.live.profile.publish.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.profile.publish.livepreview.LivePreviewRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCircleEventViewModelFactory implements Factory<ViewModel> {
  private final LivePreviewModule module;

  private final Provider<LivePreviewRepository> provider;

  public UserCircleEventViewModelFactory(LivePreviewModule module,
      Provider<LivePreviewRepository> provider) {

    this.module = module;
    this.provider = provider;
  }

  @Override
  public ViewModel get() {
    // A repository is fetched on each call, and the module method is asked for a ViewModel every
    // time.
    return provideUserCircleEventViewModel(module, provider.get());
  }

  public static UserCircleEventViewModelFactory create(LivePreviewModule module,
      Provider<LivePreviewRepository> provider) {

    return new UserCircleEventViewModelFactory(module, provider);
  }

  public static ViewModel provideUserCircleEventViewModel(
      LivePreviewModule instance, LivePreviewRepository livePreviewRepository) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideUserCircleEventViewModel(livePreviewRepository), "Cannot return null from a non-@Nullable @Provides method");

  }
}
