/*
 * Dagger members injector that fills the activity's factory and userCenter fields from two
 * providers. create and the constructor only store the providers, so nothing is fetched until
 * injectMembers runs. injectMembers then asks the view-model factory provider first and the user
 * center provider second. It passes each value to a public static setter, which can also be called
 * without an injector instance.
 */
package com.ss.android.ugc.circle.post.pictext.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CirclePicTextPostActivity_MembersInjector implements MembersInjector<CirclePicTextPostActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public void injectMembers(CirclePicTextPostActivity instance) {
    // Each call asks the providers again; whether the same instance comes back depends on the
    // provider's scope.
    injectFactory(instance, viewModelFactoryProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static MembersInjector<CirclePicTextPostActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new CirclePicTextPostActivity_MembersInjector(viewModelFactoryProvider, userCenterProvider);
  }

  public static void injectFactory(CirclePicTextPostActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectUserCenter(CirclePicTextPostActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public CirclePicTextPostActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userCenterProvider = userCenterProvider;
  }
}
