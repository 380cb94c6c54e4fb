/*
 * Sets the single IUserCenter field of a MyProfileWalletBlock. The value comes from the stored
 * provider on each injectMembers call, or from a direct call to injectUserCenter.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileWalletBlock_MembersInjector implements MembersInjector<MyProfileWalletBlock>{
  private final Provider<IUserCenter> userCenterProvider;

  public MyProfileWalletBlock_MembersInjector(Provider<IUserCenter> userCenterProvider) {
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<MyProfileWalletBlock> create(
      Provider<IUserCenter> userCenterProvider) {
    return new MyProfileWalletBlock_MembersInjector(userCenterProvider);
  }

  @Override
  public void injectMembers(MyProfileWalletBlock instance) {
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectUserCenter(MyProfileWalletBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
