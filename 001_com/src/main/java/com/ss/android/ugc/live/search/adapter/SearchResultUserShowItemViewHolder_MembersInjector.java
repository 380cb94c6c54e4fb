/*
 * Provides a Dagger members injector for a user result holder, setting its userCenter and login
 * fields from two separate providers.
 */
package com.ss.android.ugc.live.search.adapter;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultUserShowItemViewHolder_MembersInjector implements
    MembersInjector<SearchResultUserShowItemViewHolder> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ILogin> loginProvider;

  public SearchResultUserShowItemViewHolder_MembersInjector(
      Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
    this.userCenterProvider = userCenterProvider;
    this.loginProvider = loginProvider;
  }

  public static MembersInjector<SearchResultUserShowItemViewHolder> create(
      Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
    return new SearchResultUserShowItemViewHolder_MembersInjector(userCenterProvider, loginProvider);
  }

  @Override
  public void injectMembers(SearchResultUserShowItemViewHolder instance) {
    // User center is set before login, and both providers are asked again on each call. Each
    // holder gets whatever instance the providers' scope supplies.
    injectUserCenter(instance, userCenterProvider.get());
    injectLogin(instance, loginProvider.get());
  }

  public static void injectUserCenter(SearchResultUserShowItemViewHolder instance,
      IUserCenter userCenter) {
    // A direct field write, so userCenter must be visible within this package. It can also be
    // called alone to set only this dependency.
    instance.userCenter = userCenter;
  }

  public static void injectLogin(SearchResultUserShowItemViewHolder instance,
      ILogin login) {
    // Like injectUserCenter, this sets a single field directly and does not touch the other
    // dependency.
    instance.login = login;
  }
}
