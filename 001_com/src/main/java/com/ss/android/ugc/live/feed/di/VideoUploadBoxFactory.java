/*
 * Supplies a ViewHolderFactory by resolving six dependencies and handing them to
 * FeedViewHolderModule.provideUploadHolder. They are the publish notify service, a
 * FragmentActivity, the detail intent factory, Share, a ViewModelProvider.Factory and the feed
 * data manager. get() asks every provider on each call, so the factory it returns is bound to the
 * instances current at that moment. The static provideVideoUploadBoxFactory takes resolved values
 * in the same order. Both paths turn a null from the module into a NullPointerException.
 */
package com.ss.android.ugc.live.feed.di;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoUploadBoxFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule module;

  private final Provider<PublishNotifyService> publishModel;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<DetailIntentFactory> detailData;

  private final Provider<Share> shareProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<FeedDataManager> feedData;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get().
   */
  public VideoUploadBoxFactory(FeedViewHolderModule module,
      Provider<PublishNotifyService> publishModelProvider,
      Provider<FragmentActivity> activityProvider,
      Provider<DetailIntentFactory> detailDataProvider,
      Provider<Share> shareProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeedDataManager> feedDataProvider) {
    this.module = module;
    this.publishModel = publishModelProvider;
    this.activityProvider = activityProvider;
    this.detailData = detailDataProvider;
    this.shareProvider = shareProvider;
    this.viewModelFactory = viewModelFactoryProvider;
    this.feedData = feedDataProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The argument order is fixed by the module signature. Each of the six types is distinct, so a
    // misordered call does not compile.
    return Preconditions.checkNotNull(
        module.provideUploadHolder(publishModel.get(), activityProvider.get(), detailData.get(), shareProvider.get(), viewModelFactory.get(), feedData.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoUploadBoxFactory create(FeedViewHolderModule module,
      Provider<PublishNotifyService> publishModelProvider,
      Provider<FragmentActivity> activityProvider,
      Provider<DetailIntentFactory> detailDataProvider,
      Provider<Share> shareProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeedDataManager> feedDataProvider) {
    return new VideoUploadBoxFactory(module, publishModelProvider, activityProvider, detailDataProvider, shareProvider, viewModelFactoryProvider, feedDataProvider);
  }

  /**
   * Proxies {@link FeedViewHolderModule#provideUploadHolder(PublishNotifyService, FragmentActivity, DetailIntentFactory, Share, ViewModelProvider.Factory, FeedDataManager)}.
   */
  public static ViewHolderFactory provideVideoUploadBoxFactory(FeedViewHolderModule instance,
      PublishNotifyService publishModel, FragmentActivity activity, DetailIntentFactory detailData,
      Share share, ViewModelProvider.Factory viewModelFactory, FeedDataManager feedData) {
    // No provider is involved here; the caller chooses the instances that the created holders will
    // share.
    return Preconditions.checkNotNull(
        instance.provideUploadHolder(publishModel, activity, detailData, share, viewModelFactory, feedData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
