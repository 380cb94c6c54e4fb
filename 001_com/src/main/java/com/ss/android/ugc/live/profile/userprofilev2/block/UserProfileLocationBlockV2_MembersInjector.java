/*
 * Fills the injected fields of a UserProfileLocationBlockV2. The instance form pulls one
 * IUserCenter and one FlashRankingRenderer from its providers on each injectMembers call. The
 * static inject methods assign a value they are given straight into the block, so they can be used
 * without providers.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.flash.info.FlashRankingRenderer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileLocationBlockV2_MembersInjector implements MembersInjector<UserProfileLocationBlockV2> {
  private final Provider<IUserCenter> userCenterProvider;
  private final Provider<FlashRankingRenderer> flashInfoProvider;

  public UserProfileLocationBlockV2_MembersInjector(Provider<IUserCenter> userCenterProvider, Provider<FlashRankingRenderer> flashInfoProvider) {
    this.userCenterProvider = userCenterProvider;
    this.flashInfoProvider = flashInfoProvider;
  }

  public static MembersInjector<UserProfileLocationBlockV2> create(Provider<IUserCenter> userCenterProvider, Provider<FlashRankingRenderer> flashInfoProvider) {
    return new UserProfileLocationBlockV2_MembersInjector(userCenterProvider, flashInfoProvider);
  }

  @Override
  public void injectMembers(UserProfileLocationBlockV2 instance) {
    // The providers are asked again on every call, so whether a block gets a shared or a fresh
    // object depends on how those providers are scoped.
    injectUserCenter(instance, userCenterProvider.get());
    injectFlashInfoShow(instance, flashInfoProvider.get());
  }

  public static void injectUserCenter(UserProfileLocationBlockV2 instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectFlashInfoShow(UserProfileLocationBlockV2 instance,
      FlashRankingRenderer flashInfoShow) {
    // The renderer is stored in the block's flashRankingManager field; these direct field writes
    // need the fields to be visible within the package.
    instance.flashRankingManager = flashInfoShow;
  }
}
