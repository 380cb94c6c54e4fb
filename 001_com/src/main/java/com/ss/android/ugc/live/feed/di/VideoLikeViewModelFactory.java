/*
 * Supplies a ViewModel by resolving four providers and passing them to
 * FeedViewHolderModule.provideVideoLikeViewModel. The result is typed only as the base ViewModel,
 * so callers see no concrete class through this factory. get() fetches fresh values on each call.
 * The static provideVideoLikeViewModel accepts values already resolved and applies the same null
 * check, which throws NullPointerException when the module returns null.
 */
package com.ss.android.ugc.live.feed.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.follow.model.FollowVideoEventHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoLikeViewModelFactory implements Factory<ViewModel> {
  private final FeedViewHolderModule module;

  private final Provider<MediaDetailActionModel> videoModel;

  private final Provider<IUserCenter> userCenter;

  /**
   * The field name differs from its type: this provider yields an AccountVerifier, which is passed
   * third to the module.
   */
  private final Provider<AccountVerifier> dataRepository;

  private final Provider<FollowVideoEventHub> followModel;

  public VideoLikeViewModelFactory(FeedViewHolderModule module,
      Provider<MediaDetailActionModel> videoModelProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<AccountVerifier> dataRepositoryProvider,
      Provider<FollowVideoEventHub> followModelProvider) {
    this.module = module;
    this.videoModel = videoModelProvider;
    this.userCenter = userCenterProvider;
    this.dataRepository = dataRepositoryProvider;
    this.followModel = followModelProvider;
  }

  @Override
  public ViewModel get() {
    // The order is media action model, user center, account verifier, event hub. All four types
    // are distinct, so a mismatched order fails at compile time rather than at run time.
    return Preconditions.checkNotNull(
        module.provideVideoLikeViewModel(videoModel.get(), userCenter.get(), dataRepository.get(), followModel.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoLikeViewModelFactory create(FeedViewHolderModule module,
      Provider<MediaDetailActionModel> videoModelProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<AccountVerifier> dataRepositoryProvider,
      Provider<FollowVideoEventHub> followModelProvider) {
    return new VideoLikeViewModelFactory(module, videoModelProvider, userCenterProvider, dataRepositoryProvider, followModelProvider);
  }

  /**
   * Proxies {@link FeedViewHolderModule#provideVideoLikeViewModel(MediaDetailActionModel, IUserCenter, AccountVerifier, FollowVideoEventHub)}.
   */
  public static ViewModel provideVideoLikeViewModel(FeedViewHolderModule instance,
      MediaDetailActionModel videoModel, IUserCenter userCenter, AccountVerifier repository,
      FollowVideoEventHub followModel) {
    return Preconditions.checkNotNull(
        instance.provideVideoLikeViewModel(videoModel, userCenter, repository, followModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
