/*
 * Dagger members injector that sets a CircleUserViewUnit's user center, login service and media
 * repository from three providers. It reads each provider once per injectMembers call, with the
 * user center first and the repository last.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleUserViewUnit_MembersInjector implements MembersInjector<CircleUserViewUnit> {
   private final Provider<CommunityMediaRepository> dataCenterProvider;
   private final Provider<ILogin> loginProvider;
   private final Provider<IUserCenter> userCenterProvider;

   @Override
   public void injectMembers(CircleUserViewUnit instance) {
      injectUserCenter(instance, this.userCenterProvider.get());
      injectLogin(instance, this.loginProvider.get());
      injectDataCenter(instance, this.dataCenterProvider.get());
   }

   public static void injectDataCenter(CircleUserViewUnit instance, CommunityMediaRepository dataCenter) {
      // The value passed in as dataCenter is written to the field mediaRepository.
      instance.mediaRepository = dataCenter;
   }

   public static void injectLogin(CircleUserViewUnit instance, ILogin login) {
      // The login value goes into the field loginService.
      instance.loginService = login;
   }

   public static void injectUserCenter(CircleUserViewUnit instance, IUserCenter userCenter) {
      instance.userCenter = userCenter;
   }

   /**
    * The arguments run user center, login, repository, which is the same order the constructor
    * takes.
    */
   public static MembersInjector<CircleUserViewUnit> create(Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider, Provider<CommunityMediaRepository> dataCenterProvider) {
      return new CircleUserViewUnit_MembersInjector(userCenterProvider, loginProvider, dataCenterProvider);
   }

   public CircleUserViewUnit_MembersInjector(Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider, Provider<CommunityMediaRepository> dataCenterProvider) {
      this.userCenterProvider = userCenterProvider;
      this.loginProvider = loginProvider;
      this.dataCenterProvider = dataCenterProvider;
   }
}
