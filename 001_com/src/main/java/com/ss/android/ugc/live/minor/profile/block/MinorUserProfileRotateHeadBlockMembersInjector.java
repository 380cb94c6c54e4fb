/*
 * Dagger members injector that sets MinorUserProfileRotateHeadBlock's userCenter field.
 * injectMembers calls the stored provider's get once per injection and hands the result to the
 * static injectUserCenter. That static method can also assign an existing IUserCenter directly.
 */
package com.ss.android.ugc.live.minor.profile.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinorUserProfileRotateHeadBlockMembersInjector implements MembersInjector<MinorUserProfileRotateHeadBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  public MinorUserProfileRotateHeadBlockMembersInjector(Provider<IUserCenter> userCenterProvider) {
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<MinorUserProfileRotateHeadBlock> create(Provider<IUserCenter> userCenterProvider) {
    return new MinorUserProfileRotateHeadBlockMembersInjector(userCenterProvider);
  }

  @Override
  public void injectMembers(MinorUserProfileRotateHeadBlock instance) {
    // Nothing is resolved until this point; the constructor only stores the provider.
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectUserCenter(MinorUserProfileRotateHeadBlock instance,
      IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
