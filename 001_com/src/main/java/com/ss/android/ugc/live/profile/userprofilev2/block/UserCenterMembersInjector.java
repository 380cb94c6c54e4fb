/*
 * Dagger members injector for UserProfilePagesBlock that sets only its userCenter field.
 * injectMembers asks the provider for a fresh IUserCenter on every call and passes it to the
 * static injectMUserCenter, which can also be called directly with an IUserCenter obtained
 * elsewhere.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterMembersInjector implements MembersInjector<UserProfilePagesBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  public UserCenterMembersInjector(Provider<IUserCenter> userCenterProvider) {
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<UserProfilePagesBlock> create(
      Provider<IUserCenter> userCenterProvider) {
    return new UserCenterMembersInjector(userCenterProvider);
  }

  @Override
  public void injectMembers(UserProfilePagesBlock instance) {
    injectMUserCenter(instance, userCenterProvider.get());
  }

  public static void injectMUserCenter(UserProfilePagesBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
