/*
 * Sets the single IUserCenter field of a MyProfileMusicCollectBlock. The value comes from the
 * stored provider on every injectMembers call, or directly from a caller of injectUserCenter.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileMusicCollectBlock_MembersInjector implements MembersInjector<MyProfileMusicCollectBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  public MyProfileMusicCollectBlock_MembersInjector(Provider<IUserCenter> userCenterProvider) {
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<MyProfileMusicCollectBlock> create(
      Provider<IUserCenter> userCenterProvider) {
    return new MyProfileMusicCollectBlock_MembersInjector(userCenterProvider);
  }

  @Override
  public void injectMembers(MyProfileMusicCollectBlock instance) {
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectUserCenter(MyProfileMusicCollectBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
