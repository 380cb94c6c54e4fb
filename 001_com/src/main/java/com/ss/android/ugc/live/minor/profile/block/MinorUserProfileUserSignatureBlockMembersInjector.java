/*
 * Dagger members injector that sets MinorUserProfileUserSignatureBlock's userCenter field.
 * injectMembers calls the stored provider's get once per injection and passes the result to the
 * static injectUserCenter. That static method can also assign an existing IUserCenter directly.
 */
package com.ss.android.ugc.live.minor.profile.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinorUserProfileUserSignatureBlockMembersInjector implements MembersInjector<MinorUserProfileUserSignatureBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  public MinorUserProfileUserSignatureBlockMembersInjector(Provider<IUserCenter> userCenterProvider) {
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<MinorUserProfileUserSignatureBlock> create(Provider<IUserCenter> userCenterProvider) {
    return new MinorUserProfileUserSignatureBlockMembersInjector(userCenterProvider);
  }

  @Override
  public void injectMembers(MinorUserProfileUserSignatureBlock instance) {
    // The provider is queried here, not in the constructor or in create.
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectUserCenter(MinorUserProfileUserSignatureBlock instance,
      IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
