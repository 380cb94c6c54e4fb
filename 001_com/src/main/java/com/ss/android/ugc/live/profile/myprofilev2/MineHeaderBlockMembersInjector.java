/*
 * Fills MineHeaderBlock's single injected field, the user center, taking it from its provider each
 * time injectMembers runs; the static method writes the field directly.
 */
package com.ss.android.ugc.live.profile.myprofilev2;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineHeaderBlockMembersInjector implements MembersInjector<MineHeaderBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  public MineHeaderBlockMembersInjector(Provider<IUserCenter> userCenterProvider) {
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<MineHeaderBlock> create(
      Provider<IUserCenter> userCenterProvider) {
    return new MineHeaderBlockMembersInjector(userCenterProvider);
  }

  @Override
  public void injectMembers(MineHeaderBlock instance) {
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectUserCenter(MineHeaderBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
