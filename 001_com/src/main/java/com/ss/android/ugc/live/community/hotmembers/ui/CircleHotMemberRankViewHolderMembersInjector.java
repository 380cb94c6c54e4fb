/*
 * Sets the IUserCenter field on a HotMemberViewHolder, taking a fresh value from
 * userCenterProvider on each injectMembers call. The static injectUserCenter does the actual
 * assignment and can be used without an injector instance.
 */
package com.ss.android.ugc.live.community.hotmembers.ui;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleHotMemberRankViewHolderMembersInjector implements MembersInjector<HotMemberViewHolder> {
  private final Provider<IUserCenter> userCenterProvider;

  public CircleHotMemberRankViewHolderMembersInjector(Provider<IUserCenter> userCenterProvider) {
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * Returns the MembersInjector interface type, the same type that
   * CircleHotMemberRankViewHolderFactory requests from its provider.
   */
  public static MembersInjector<HotMemberViewHolder> create(
      Provider<IUserCenter> userCenterProvider) {
    return new CircleHotMemberRankViewHolderMembersInjector(userCenterProvider);
  }

  @Override
  public void injectMembers(HotMemberViewHolder instance) {
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectUserCenter(HotMemberViewHolder instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
