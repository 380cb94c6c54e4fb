/*
 * Dagger members injector that fills a CommonFollowActivity's injected fields from providers
 * supplied at construction. injectMembers first sets the base InjectableActivity members through
 * ActivityMembersInjector, passing the view-model factory and block-injector map lazily. It then
 * sets this activity's own viewModelFactory and adapter fields directly. The view-model factory
 * provider is therefore read twice: once wrapped in DoubleCheck.lazy for the base class and once
 * eagerly for the subclass field.
 */
package com.ss.android.ugc.live.contacts.commonfollow;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.live.contacts.commonfollow.adapter.CommonFollowAdapter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class CommonFollowActivity_MembersInjector implements MembersInjector<CommonFollowActivity> {
  /**
   * Providers are stored unresolved; nothing is fetched until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<CommonFollowAdapter> adapterProvider;

  @Override
  public void injectMembers(CommonFollowActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy defers get() until the base class first reads the value, then caches that
    // result for later reads.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    // This eager get() makes the activity's own factory field non-null by the time setupViews uses
    // it.
    injectFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * The static setters write package-private fields, which is why this injector lives in the
   * activity's package.
   */
  public static void injectAdapter(CommonFollowActivity instance,
      CommonFollowAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectFactory(CommonFollowActivity instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  /**
   * Static factory that simply calls the constructor with the same four providers.
   */
  public static MembersInjector<CommonFollowActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<CommonFollowAdapter> adapterProvider) {
    return new CommonFollowActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, adapterProvider);
  }

  public CommonFollowActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<CommonFollowAdapter> adapterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.adapterProvider = adapterProvider;
  }
}
