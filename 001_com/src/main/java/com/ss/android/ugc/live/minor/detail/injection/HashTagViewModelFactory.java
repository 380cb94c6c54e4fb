/*
 * Builds the ViewModel returned by MinorDetailBlockModule.provideHashTagViewModel from nine
 * dependencies, each held behind its own javax.inject.Provider. get() resolves all nine providers
 * in declaration order and passes the values, with the module, to the static
 * provideHashTagViewModel. That method fails with NullPointerException if the module yields null.
 * create() only calls the constructor, and the static provide method can also be called directly
 * with values already in hand, bypassing the providers.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.detail.vm.model.MediaPinModel;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.DetailCenter;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.follow.model.FollowVideoEventHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HashTagViewModelFactory implements Factory<ViewModel> {
  /**
   * Module that performs the construction; the field is final, so every get() delegates to the
   * same instance.
   */
  private final MinorDetailModule.MinorDetailBlockModule module;

  private final javax.inject.Provider<MediaDetailActionModel> detailModelProvider;

  private final javax.inject.Provider<DislikeRepository> dislikeRepositoryProvider;

  private final javax.inject.Provider<IUserCenter> userCenterProvider;

  /**
   * Field names and their types differ here and in the fields below; for example, this one
   * supplies FeedDataManager. The constructor, get() and the provide method all pass values by
   * position, so parameter order, not name, decides where each value lands.
   */
  private final javax.inject.Provider<FeedDataManager> feedAdRepositoryProvider;

  private final javax.inject.Provider<IPlugin> pluginProvider;

  private final javax.inject.Provider<DetailCenter> feedRepositoryProvider;

  private final javax.inject.Provider<MediaPinModel> detailMessageModelProvider;

  private final javax.inject.Provider<AccountVerifier> shareServiceProvider;

  private final javax.inject.Provider<FollowVideoEventHub> followRepositoryProvider;

  /**
   * Stores each provider without calling it; nothing is resolved until get().
   */
  public HashTagViewModelFactory(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MediaDetailActionModel> detailModelProvider,
      javax.inject.Provider<DislikeRepository> dislikeRepositoryProvider,
      javax.inject.Provider<IUserCenter> userCenterProvider,
      javax.inject.Provider<FeedDataManager> feedAdRepositoryProvider,
      javax.inject.Provider<IPlugin> pluginProvider,
      javax.inject.Provider<DetailCenter> feedRepositoryProvider,
      javax.inject.Provider<MediaPinModel> detailMessageModelProvider,
      javax.inject.Provider<AccountVerifier> shareServiceProvider,
      javax.inject.Provider<FollowVideoEventHub> followRepositoryProvider) {
    this.module = module;
    this.detailModelProvider = detailModelProvider;
    this.dislikeRepositoryProvider = dislikeRepositoryProvider;
    this.userCenterProvider = userCenterProvider;
    this.feedAdRepositoryProvider = feedAdRepositoryProvider;
    this.pluginProvider = pluginProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.detailMessageModelProvider = detailMessageModelProvider;
    this.shareServiceProvider = shareServiceProvider;
    this.followRepositoryProvider = followRepositoryProvider;
  }

  @Override
  public ViewModel get() {
    // Every get() asks each provider again, so whether two ViewModels share a dependency depends
    // on how those providers are scoped. Java evaluates arguments left to right, so if one
    // provider throws, none of the later ones is asked.
    return provideHashTagViewModel(module, detailModelProvider.get(), dislikeRepositoryProvider.get(), userCenterProvider.get(), feedAdRepositoryProvider.get(), pluginProvider.get(), feedRepositoryProvider.get(), detailMessageModelProvider.get(), shareServiceProvider.get(), followRepositoryProvider.get());
  }

  public static HashTagViewModelFactory create(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MediaDetailActionModel> detailModelProvider,
      javax.inject.Provider<DislikeRepository> dislikeRepositoryProvider,
      javax.inject.Provider<IUserCenter> userCenterProvider,
      javax.inject.Provider<FeedDataManager> feedAdRepositoryProvider,
      javax.inject.Provider<IPlugin> pluginProvider,
      javax.inject.Provider<DetailCenter> feedRepositoryProvider,
      javax.inject.Provider<MediaPinModel> detailMessageModelProvider,
      javax.inject.Provider<AccountVerifier> shareServiceProvider,
      javax.inject.Provider<FollowVideoEventHub> followRepositoryProvider) {
    return new HashTagViewModelFactory(module, detailModelProvider, dislikeRepositoryProvider, userCenterProvider, feedAdRepositoryProvider, pluginProvider, feedRepositoryProvider, detailMessageModelProvider, shareServiceProvider, followRepositoryProvider);
  }

  public static ViewModel provideHashTagViewModel(MinorDetailModule.MinorDetailBlockModule instance,
      MediaDetailActionModel detailModel, DislikeRepository dislikeRepository,
      IUserCenter userCenter, FeedDataManager feedAdRepository, IPlugin plugin,
      DetailCenter feedRepository, MediaPinModel detailMessageModel, AccountVerifier shareService,
      FollowVideoEventHub followRepository) {
    // The nine values reach the module method in the same order; a null from it becomes
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideHashTagViewModel(detailModel, dislikeRepository, userCenter, feedAdRepository, plugin, feedRepository, detailMessageModel, shareService, followRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
