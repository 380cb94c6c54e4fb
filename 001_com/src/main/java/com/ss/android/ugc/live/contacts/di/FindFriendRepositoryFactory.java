/*
 * Dagger factory for IFindFriendRepository. Each get resolves the api and user center from their
 * providers and passes them to FindFriendModule.provideFindFriendRepository. A null result is
 * rejected by Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.contacts.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;
import com.ss.android.ugc.live.contacts.repository.IFindFriendRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindFriendRepositoryFactory implements Factory<IFindFriendRepository> {
  private final FindFriendModule module;
  private final Provider<FindFriendApi> apiProvider;
  private final Provider<IUserCenter> userCenterProvider;
  public FindFriendRepositoryFactory(FindFriendModule module, Provider<FindFriendApi> apiProvider, Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.userCenterProvider = userCenterProvider;
  }
  @Override
  public IFindFriendRepository get() {
    // The factory keeps no instance, so each call asks both providers and the module again.
    return provideFindFriendRepository(module, apiProvider.get(), userCenterProvider.get());
  }
  public static FindFriendRepositoryFactory create(FindFriendModule module, Provider<FindFriendApi> apiProvider, Provider<IUserCenter> userCenterProvider) {
    return new FindFriendRepositoryFactory(module, apiProvider, userCenterProvider);
  }
  public static IFindFriendRepository provideFindFriendRepository(FindFriendModule instance, FindFriendApi api, IUserCenter userCenter) {
    return Preconditions.checkNotNull(instance.provideFindFriendRepository(api, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
  }
