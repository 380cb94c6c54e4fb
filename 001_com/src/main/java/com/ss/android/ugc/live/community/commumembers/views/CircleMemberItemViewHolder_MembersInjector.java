/*
 * Fills the two @Inject fields of CircleMemberItemViewHolder. create wraps the two providers. Each
 * injectMembers call takes one instance from each provider and assigns it through the static
 * helpers, which write the package-visible fields directly. The holder's constructor calls
 * injectMembers before binding views, so userCenter and login are set before bind runs.
 */
package com.ss.android.ugc.live.community.commumembers.views;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleMemberItemViewHolder_MembersInjector implements MembersInjector<CircleMemberItemViewHolder> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ILogin> loginProvider;

  public CircleMemberItemViewHolder_MembersInjector(Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {  
    this.userCenterProvider = userCenterProvider;
    this.loginProvider = loginProvider;
  }

  public static MembersInjector<CircleMemberItemViewHolder> create(Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {  
      return new CircleMemberItemViewHolder_MembersInjector(userCenterProvider, loginProvider);
  }

  @Override
  public void injectMembers(CircleMemberItemViewHolder instance) {  
    injectUserCenter(instance, userCenterProvider.get());
    injectLogin(instance, loginProvider.get());
  }

  public static void injectUserCenter(CircleMemberItemViewHolder instance, IUserCenter userCenter) {  
    instance.userCenter = userCenter;
  }

  public static void injectLogin(CircleMemberItemViewHolder instance, ILogin login) {  
    instance.login = login;
  }
}
