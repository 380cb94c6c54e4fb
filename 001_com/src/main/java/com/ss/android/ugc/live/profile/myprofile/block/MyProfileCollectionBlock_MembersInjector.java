/*
 * Sets the single IUserCenter field of a MyProfileCollectionBlock. It takes the value from the
 * stored provider when injectMembers runs, or from the caller through the static injectUserCenter.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileCollectionBlock_MembersInjector implements MembersInjector<MyProfileCollectionBlock>{
  private final Provider<IUserCenter> userCenterProvider;

  public MyProfileCollectionBlock_MembersInjector(Provider<IUserCenter> userCenterProvider) {
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<MyProfileCollectionBlock> create(
      Provider<IUserCenter> userCenterProvider) {
    return new MyProfileCollectionBlock_MembersInjector(userCenterProvider);
  }

  /**
   * Calls get() again on every injection, so the provider's scoping decides whether successive
   * blocks receive the same user center.
   */
  @Override
  public void injectMembers(MyProfileCollectionBlock instance) {
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectUserCenter(MyProfileCollectionBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
