/*
 * Dagger factory for the UidClearUploadViewModel binding. get fetches an IUserCenter and the
 * FeedItemRepository from their providers and passes them to
 * PublishModule.provideUidClearUploadViewModel. The factory stores only the two providers, so each
 * get builds a new view model.
 */
package com.ss.android.ugc.live.follow.publish;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UidClearUploadViewModelFactory implements Factory<ViewModel> {
  private final Provider<IUserCenter> centerProvider;

  private final Provider<FeedItemRepository<FeedItem>> repositoryProvider;

  public UidClearUploadViewModelFactory(Provider<IUserCenter> centerProvider, Provider<FeedItemRepository<FeedItem>> repositoryProvider) {
    this.centerProvider = centerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    // The repository is read from its provider at each call, so the view model receives whatever
    // instance that provider returns at that moment.
    return provideUidClearUploadViewModel(centerProvider.get(), repositoryProvider.get());
  }

  public static UidClearUploadViewModelFactory create(Provider<IUserCenter> centerProvider, Provider<FeedItemRepository<FeedItem>> repositoryProvider) {
    return new UidClearUploadViewModelFactory(centerProvider, repositoryProvider);
  }

  public static ViewModel provideUidClearUploadViewModel(IUserCenter iUserCenter, FeedItemRepository<FeedItem> repository) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(PublishModule.provideUidClearUploadViewModel(iUserCenter, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
