/*
 * Produces a ViewModel by resolving a MediaDetailActionModel, the user center and an
 * AccountVerifier, then handing them to FeedViewHolderModule.provideVideoDeleteViewModel. The
 * constructor just stores the providers. get resolves them and delegates to the static
 * provideVideoDeleteViewModel, which rejects a null result.
 */
package com.ss.android.ugc.live.feed.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no built ViewModel. Each get resolves all three providers and asks the module again.
 */
public final class VideoDeleteViewModelFactory implements Factory<ViewModel> {
  private final FeedViewHolderModule module;

  private final Provider<MediaDetailActionModel> videoDeleteModelProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<AccountVerifier> deleteDependencyProvider;

  public VideoDeleteViewModelFactory(FeedViewHolderModule module, Provider<MediaDetailActionModel> videoDeleteModelProvider, Provider<IUserCenter> userCenterProvider, Provider<AccountVerifier> deleteDependencyProvider) {
    this.module = module;
    this.videoDeleteModelProvider = videoDeleteModelProvider;
    this.userCenterProvider = userCenterProvider;
    this.deleteDependencyProvider = deleteDependencyProvider;
  }

  @Override
  public ViewModel get() {
    // Arguments are resolved in order: action model, user center, then account verifier. A
    // throwing provider stops the remaining ones and the module call.
    return provideVideoDeleteViewModel(module, videoDeleteModelProvider.get(), userCenterProvider.get(), deleteDependencyProvider.get());
  }

  public static VideoDeleteViewModelFactory create(FeedViewHolderModule module, Provider<MediaDetailActionModel> videoDeleteModelProvider, Provider<IUserCenter> userCenterProvider, Provider<AccountVerifier> deleteDependencyProvider) {
    return new VideoDeleteViewModelFactory(module, videoDeleteModelProvider, userCenterProvider, deleteDependencyProvider);
  }

  /**
   * Usable with dependencies already resolved. A null from provideVideoDeleteViewModel raises
   * NullPointerException carrying this message, and a null module fails on the call.
   */
  public static ViewModel provideVideoDeleteViewModel(FeedViewHolderModule instance, MediaDetailActionModel videoDeleteModelProvider, IUserCenter userCenterProvider, AccountVerifier deleteDependencyProvider) {
    return Preconditions.checkNotNull(instance.provideVideoDeleteViewModel(videoDeleteModelProvider, userCenterProvider, deleteDependencyProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
