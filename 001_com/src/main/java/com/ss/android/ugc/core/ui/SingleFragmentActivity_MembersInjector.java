/*
 * Fills in the dependencies of a SingleFragmentActivity from four Providers. injectMembers() takes
 * the Android injector and the EmptyInjector at once through get(), and passes them on through
 * ActivityMembersInjector helpers and injectEmptyInjector. The view-model factory and the
 * block-injector map are wrapped in DoubleCheck.lazy, so their Providers are only called when
 * first read, and that value is then reused. create() is a static factory with the same four
 * Providers as the constructor.
 */
package com.ss.android.ugc.core.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.EmptyInjector;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class SingleFragmentActivity_MembersInjector implements MembersInjector<SingleFragmentActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<EmptyInjector> emptyInjectorProvider;

  public SingleFragmentActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<EmptyInjector> emptyInjectorProvider) {
      this.androidInjectorProvider = androidInjectorProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
      this.blockInjectorsProvider = blockInjectorsProvider;
      this.emptyInjectorProvider = emptyInjectorProvider;
  }

  @Override
  public void injectMembers(SingleFragmentActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy gives a Lazy that calls the provider once, on the first get(), and returns
    // the cached value on every later get().
    ActivityMembersInjector.injectViewModelFactory(instance,
        DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance,
        DoubleCheck.lazy(blockInjectorsProvider));
    injectEmptyInjector(instance, emptyInjectorProvider.get());
  }

  public static MembersInjector<SingleFragmentActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<EmptyInjector> emptyInjectorProvider) {
    return new SingleFragmentActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, emptyInjectorProvider);
  }

  /**
   * Assigns the field directly, which works only because emptyInjector in SingleFragmentActivity
   * has package access and this class is in the same package.
   */
  public static void injectEmptyInjector(SingleFragmentActivity instance, EmptyInjector emptyInjector) {
    instance.emptyInjector = emptyInjector;
  }
}
