/*
 * Supplies RecentContactsRepository by forwarding to the static
 * AtFriendModule.provideImShareNewRepository. get takes a RecentContactsApi from its provider on
 * each call. The repository produced is what AtFriendMainModule.provideAtFriendViewModel receives
 * as shareNewRepository.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.live.at.api.RecentContactsApi;
import com.ss.android.ugc.live.at.repository.RecentContactsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareNewRepositoryFactory implements Factory<RecentContactsRepository> {
  private final Provider<RecentContactsApi> recentContactsApiProvider;

  @Override
  public RecentContactsRepository get() {
    return provideImShareNewRepository(recentContactsApiProvider.get());
  }

  public ShareNewRepositoryFactory(Provider<RecentContactsApi> recentContactsApiProvider) {
    this.recentContactsApiProvider = recentContactsApiProvider;
  }

  public static ShareNewRepositoryFactory create(
      Provider<RecentContactsApi> recentContactsApiProvider) {
    return new ShareNewRepositoryFactory(recentContactsApiProvider);
  }

  /**
   * Static, so it can be called with an API already in hand. A null from AtFriendModule throws
   * NullPointerException with this message.
   */
  public static RecentContactsRepository provideImShareNewRepository(RecentContactsApi api) {
    return Preconditions.checkNotNull(
        AtFriendModule.provideImShareNewRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
