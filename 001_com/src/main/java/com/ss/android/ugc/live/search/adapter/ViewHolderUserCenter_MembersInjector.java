/*
 * Gives a SearchAdViewHolder its IUserCenter. injectMembers takes one value from the provider per
 * holder and stores it in the holder's userCenter field through the static injectUserCenter, which
 * can also be called directly.
 */
package com.ss.android.ugc.live.search.adapter;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewHolderUserCenter_MembersInjector implements MembersInjector<SearchAdViewHolder> {
  private final Provider<IUserCenter> userCenterProvider;

  public ViewHolderUserCenter_MembersInjector(Provider<IUserCenter> userCenterProvider) {
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<SearchAdViewHolder> create(
      Provider<IUserCenter> userCenterProvider) {
    return new ViewHolderUserCenter_MembersInjector(userCenterProvider);
  }

  @Override
  public void injectMembers(SearchAdViewHolder instance) {
    // A provider that throws here leaves userCenter unset.
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectUserCenter(SearchAdViewHolder instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
