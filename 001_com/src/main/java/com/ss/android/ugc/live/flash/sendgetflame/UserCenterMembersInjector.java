/*
 * Dagger members injector for FlashSendProcessor. Each injectMembers call reads one IUserCenter
 * from the provider and writes it to the processor's package-visible userCenter field.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterMembersInjector implements MembersInjector<FlashSendProcessor> {
  private final Provider<IUserCenter> userCenterProvider;

  public UserCenterMembersInjector(Provider<IUserCenter> userCenterProvider) {
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * Wraps the provider in a new injector.
   */
  public static MembersInjector<FlashSendProcessor> create(Provider<IUserCenter> userCenterProvider) {
    return new UserCenterMembersInjector(userCenterProvider);
  }

  @Override
  public void injectMembers(FlashSendProcessor instance) {
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectUserCenter(FlashSendProcessor instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
