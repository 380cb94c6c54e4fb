/*
 * Fills the injected fields of a PoiLikeController from two providers by writing them directly, so
 * it has to stay in the same package as those fields.
 */
package com.ss.android.ugc.live.detail.poi.videomodel;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PoiLikeControllerMembersInjector implements MembersInjector<PoiLikeController> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PoiLikeControllerMembersInjector(
      Provider<IUserCenter> userCenterProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.userCenterProvider = userCenterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<PoiLikeController> create(
      Provider<IUserCenter> userCenterProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PoiLikeControllerMembersInjector(userCenterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PoiLikeController instance) {
    // The user center is resolved now, while the factory is wrapped with DoubleCheck.lazy so its
    // provider runs once, on the first get(), and that instance is reused.
    injectUserCenter(instance, userCenterProvider.get());
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
  }

  /**
   * The static setters let other code assign a single field without going through the providers.
   */
  public static void injectUserCenter(PoiLikeController instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectViewModelFactory(PoiLikeController instance,
      Lazy<ViewModelProvider.Factory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
