/*
 * Dagger members injector for AliVerifyFragment. It holds two providers, and on injectMembers it
 * takes one value from each and writes it into the fragment. The VerifyService goes into
 * verifyManager and the ServiceFactory into userService. The static inject methods do these writes
 * and can also be called on their own, and create builds the injector. Each injectMembers call
 * asks the providers again, so whether instances are shared depends on the providers.
 */
package com.ss.android.ies.userverify.ui;

import com.ss.android.ugc.core.verify.VerifyService;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

public final class VerifyMembersInjector implements MembersInjector<AliVerifyFragment> {
  private final Provider<VerifyService> verifyServiceProvider;

  private final Provider<ServiceFactory> retrofitDelegateProvider;

  public VerifyMembersInjector(
      Provider<VerifyService> verifyServiceProvider,
      Provider<ServiceFactory> retrofitDelegateProvider) {
    this.verifyServiceProvider = verifyServiceProvider;
    this.retrofitDelegateProvider = retrofitDelegateProvider;
  }

  @Override
  public void injectMembers(AliVerifyFragment instance) {
    injectMAliVerifyService(instance, verifyServiceProvider.get());
    injectRetrofitDelegate(instance, retrofitDelegateProvider.get());
  }

  public static MembersInjector<AliVerifyFragment> create(
      Provider<VerifyService> verifyServiceProvider,
      Provider<ServiceFactory> retrofitDelegateProvider) {
    return new VerifyMembersInjector(verifyServiceProvider, retrofitDelegateProvider);
  }

  public static void injectMAliVerifyService(AliVerifyFragment instance, VerifyService verifyService) {
    instance.verifyManager = verifyService;
  }

  public static void injectRetrofitDelegate(AliVerifyFragment instance, ServiceFactory retrofitDelegate) {
    instance.userService = retrofitDelegate;
  }
}
