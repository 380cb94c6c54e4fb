/*
 * Dagger members injector for OneStepBindFragment: it pulls a view model factory and a mobile
 * manager from two providers and writes them into the fragment's fields.
 */
package com.ss.android.ugc.livemobile.ui;

import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.livemobile.present.OneStepBindViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneStepBindFragment_MembersInjector implements MembersInjector<OneStepBindFragment> {
  private final Provider<OneStepBindViewModelFactory> factoryProvider;

  private final Provider<IMobileManager> mobileManagerProvider;

  /**
   * Asks each provider anew on every call, so provider scoping decides whether instances are
   * shared.
   */
  @Override
  public void injectMembers(OneStepBindFragment instance) {
    injectFactory(instance, factoryProvider.get());
    injectMobileManager(instance, mobileManagerProvider.get());
  }

  /**
   * The static setters write the package-private fields directly, which is why those fields cannot
   * be private.
   */
  public static void injectFactory(OneStepBindFragment instance,
      OneStepBindViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectMobileManager(OneStepBindFragment instance,
      IMobileManager mobileManager) {
    instance.mobileManager = mobileManager;
  }

  public OneStepBindFragment_MembersInjector(
      Provider<OneStepBindViewModelFactory> factoryProvider,
      Provider<IMobileManager> mobileManagerProvider) {
    this.factoryProvider = factoryProvider;
    this.mobileManagerProvider = mobileManagerProvider;
  }

  /**
   * Factory that wires the injector from the two providers.
   */
  public static MembersInjector<OneStepBindFragment> create(
      Provider<OneStepBindViewModelFactory> factoryProvider,
      Provider<IMobileManager> mobileManagerProvider) {
    return new OneStepBindFragment_MembersInjector(factoryProvider, mobileManagerProvider);
  }
}
