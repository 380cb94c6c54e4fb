/*
 * Dagger members injector that sets MyProfileGuideBlock's userCenter field. injectMembers calls
 * the provider once for each injection and passes the value to the static injectUserCenter, which
 * can also be called on its own with an IUserCenter.
 */
package com.ss.android.ugc.live.profile.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileGuideBlockMembersInjector
    implements MembersInjector<MyProfileGuideBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  public MyProfileGuideBlockMembersInjector(Provider<IUserCenter> userCenterProvider) {
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<MyProfileGuideBlock> create(
      Provider<IUserCenter> userCenterProvider) {
    return new MyProfileGuideBlockMembersInjector(userCenterProvider);
  }

  @Override
  public void injectMembers(MyProfileGuideBlock instance) {
    injectUserCenter(instance, userCenterProvider.get());
  }

  /**
   * Writes the field directly, so userCenter must not be private, and a later injection overwrites
   * the earlier value.
   */
  public static void injectUserCenter(MyProfileGuideBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
