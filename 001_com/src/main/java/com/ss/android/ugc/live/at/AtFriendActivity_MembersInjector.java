/*
 * Fills the dependency fields of an AtFriendActivity through Dagger's MembersInjector contract.
 * The five providers are stored at construction and read only when injectMembers runs, so each
 * injection draws its values from them again. The first three dependencies are handed to
 * ActivityMembersInjector, two of them wrapped as Dagger Lazy values. The last three are written
 * straight into the activity's own fields by the static helpers.
 */
package com.ss.android.ugc.live.at;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class AtFriendActivity_MembersInjector implements MembersInjector<AtFriendActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Maps each LightBlock subclass to a provider of its MembersInjector. It reaches
   * ActivityMembersInjector only as a Lazy, so the map is not requested from this provider until
   * the first Lazy.get().
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<IM> imProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public AtFriendActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IM> imProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.imProvider = imProvider;
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * Static factory that is equivalent to the constructor. It keeps no cache, so every call returns
   * a new injector around the same providers.
   */
  public static MembersInjector<AtFriendActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IM> imProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new AtFriendActivity_MembersInjector(
        dispatchingInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, imProvider, userCenterProvider);
  }

  @Override
  public void injectMembers(AtFriendActivity instance) {
    // dispatchingInjectorProvider is resolved at once. The next two providers are wrapped with
    // DoubleCheck.lazy, which calls the provider at most once, on the first get(), and then reuses
    // that result.
    ActivityMembersInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    injectIm(instance, imProvider.get());
    // The factory provider is read a second time here and resolved at once for the activity's own
    // viewModelFactory field, apart from the Lazy handed over above. If the provider is unscoped,
    // the two can yield different factory instances.
    injectFactory(instance, viewModelFactoryProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  /**
   * The static setters write the package-visible fields directly, so a caller can set one field
   * without building the injector. None of them checks for null.
   */
  public static void injectIm(AtFriendActivity instance, IM im) {
    instance.im = im;
  }

  public static void injectFactory(AtFriendActivity instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectUserCenter(AtFriendActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
