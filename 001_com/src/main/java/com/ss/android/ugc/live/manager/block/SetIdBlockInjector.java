/*
 * Assigns an IUserCenter to a SetIdBlock's userCenter field, fetching it from the provider given
 * at construction each time injectMembers runs; create only wraps the constructor.
 */
package com.ss.android.ugc.live.manager.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetIdBlockInjector implements MembersInjector<SetIdBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  public SetIdBlockInjector(Provider<IUserCenter> userCenterProvider) {
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<SetIdBlock> create(Provider<IUserCenter> userCenterProvider) {
    return new SetIdBlockInjector(userCenterProvider);
  }

  @Override
  public void injectMembers(SetIdBlock instance) {
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectUserCenter(SetIdBlock instance, IUserCenter userCenter) {
    // No null check is made, so a null from the provider is stored as is.
    instance.userCenter = userCenter;
  }
}
