/*
 * Provides a Dagger members injector that sets a recommended word holder's userCenter field to the
 * IUserCenter given by its provider.
 */
package com.ss.android.ugc.live.search.adapter;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultRecWordViewHolder_MembersInjector implements
    MembersInjector<SearchResultRecWordViewHolder> {
  private final Provider<IUserCenter> userCenterProvider;

  public SearchResultRecWordViewHolder_MembersInjector(Provider<IUserCenter> userCenterProvider) {
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<SearchResultRecWordViewHolder> create(
      Provider<IUserCenter> userCenterProvider) {
    return new SearchResultRecWordViewHolder_MembersInjector(userCenterProvider);
  }

  @Override
  public void injectMembers(SearchResultRecWordViewHolder instance) {
    // Calls the provider on every injection; the provider's scope decides whether holders share
    // one user center.
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectUserCenter(SearchResultRecWordViewHolder instance,
      IUserCenter userCenter) {
    // Writes the field directly, so userCenter must remain non-private and reachable from this
    // package.
    instance.userCenter = userCenter;
  }
}
