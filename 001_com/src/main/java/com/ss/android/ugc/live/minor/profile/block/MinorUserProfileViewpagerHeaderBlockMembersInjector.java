/*
 * Dagger members injector that sets the tab header block's userCenter field. injectMembers calls
 * the provider's get once per injection and passes the result to the static injectUserCenter. That
 * static method can also assign a given IUserCenter directly.
 */
package com.ss.android.ugc.live.minor.profile.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinorUserProfileViewpagerHeaderBlockMembersInjector implements MembersInjector<MinorUserProfileViewpagerHeaderBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  public MinorUserProfileViewpagerHeaderBlockMembersInjector(Provider<IUserCenter> userCenterProvider) {
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<MinorUserProfileViewpagerHeaderBlock> create(Provider<IUserCenter> userCenterProvider) {
    return new MinorUserProfileViewpagerHeaderBlockMembersInjector(userCenterProvider);
  }

  @Override
  public void injectMembers(MinorUserProfileViewpagerHeaderBlock instance) {
    // The user center must be set before the block's onViewCreated runs, because that method calls
    // currentUserId on it.
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectUserCenter(MinorUserProfileViewpagerHeaderBlock instance,
      IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
