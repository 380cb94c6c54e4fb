/*
 * Supplies a ViewHolderFactory by resolving the IUserCenter provider and passing the user center
 * to FeedViewHolderModule.provideRecUserListHolder. Nothing is resolved at construction; each get
 * fetches the user center again and asks the module again.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowRecUserListViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule module;

  private final Provider<IUserCenter> userCenterProvider;

  public FollowRecUserListViewHolderFactory(FeedViewHolderModule module, Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The user center is fetched on every call, so the holder factory receives whatever instance
    // the provider's scope yields at that moment.
    return provideFollowRecUserListFactory(module, userCenterProvider.get());
  }

  public static FollowRecUserListViewHolderFactory create(FeedViewHolderModule module, Provider<IUserCenter> userCenterProvider) {
    return new FollowRecUserListViewHolderFactory(module, userCenterProvider);
  }

  /**
   * Takes a user center already resolved. A null return from provideRecUserListHolder raises
   * NullPointerException carrying this message.
   */
  public static ViewHolderFactory provideFollowRecUserListFactory(FeedViewHolderModule instance, IUserCenter userCenterProvider) {
    return Preconditions.checkNotNull(instance.provideRecUserListHolder(userCenterProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
