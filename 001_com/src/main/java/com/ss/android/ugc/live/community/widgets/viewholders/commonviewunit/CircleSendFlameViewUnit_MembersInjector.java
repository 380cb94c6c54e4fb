/*
 * Dagger members injector that gives a CircleSendFlameViewUnit its login service, user center,
 * community media repository and a ViewModelProvider.Factory. The providers are kept from
 * construction and read in injectMembers, one get each per call, in the order login, user center,
 * repository, factory. The static inject methods write the target's package-visible fields
 * directly, so each can also set one field by itself.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleSendFlameViewUnit_MembersInjector implements MembersInjector<CircleSendFlameViewUnit> {
   private final Provider<CommunityMediaRepository> circleDataCenterProvider;
   /**
    * A ViewModelProvider.Factory creates ViewModel instances on request; only the factory itself
    * is stored on the view unit.
    */
   private final Provider<ViewModelProvider.Factory> factoryProvider;
   private final Provider<ILogin> loginProvider;
   private final Provider<IUserCenter> userCenterProvider;

   @Override
   public void injectMembers(CircleSendFlameViewUnit instance) {
      injectLogin(instance, this.loginProvider.get());
      injectUserCenter(instance, this.userCenterProvider.get());
      injectCircleDataCenter(instance, this.circleDataCenterProvider.get());
      injectFactory(instance, this.factoryProvider.get());
   }

   public static void injectCircleDataCenter(CircleSendFlameViewUnit instance, CommunityMediaRepository circleDataCenter) {
      // This is the same repository type that the other view units receive, here under the field
      // name circleDataCenter.
      instance.circleDataCenter = circleDataCenter;
   }

   public static void injectFactory(CircleSendFlameViewUnit instance, ViewModelProvider.Factory factory) {
      instance.factory = factory;
   }

   public static void injectLogin(CircleSendFlameViewUnit instance, ILogin login) {
      instance.login = login;
   }

   public static void injectUserCenter(CircleSendFlameViewUnit instance, IUserCenter userCenter) {
      instance.userCenter = userCenter;
   }

   /**
    * The parameter order differs from the order the fields are declared in: callers must pass
    * login first and the factory last.
    */
   public static MembersInjector<CircleSendFlameViewUnit> create(Provider<ILogin> loginProvider, Provider<IUserCenter> userCenterProvider, Provider<CommunityMediaRepository> circleDataCenterProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
      return new CircleSendFlameViewUnit_MembersInjector(loginProvider, userCenterProvider, circleDataCenterProvider, factoryProvider);
   }

   public CircleSendFlameViewUnit_MembersInjector(Provider<ILogin> loginProvider, Provider<IUserCenter> userCenterProvider, Provider<CommunityMediaRepository> circleDataCenterProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
      this.loginProvider = loginProvider;
      this.userCenterProvider = userCenterProvider;
      this.circleDataCenterProvider = circleDataCenterProvider;
      this.factoryProvider = factoryProvider;
   }
}
