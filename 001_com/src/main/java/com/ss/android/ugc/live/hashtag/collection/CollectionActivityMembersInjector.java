/*
 * Fills the injected fields of a MyCollectionActivity from five Dagger providers. injectMembers
 * first sets the fields that ActivityMembersInjector handles for the shared activity base. It then
 * writes the activity's own view-model factory, user center and log service. The static inject
 * methods each assign one field, so they can be used without an injector instance.
 */
package com.ss.android.ugc.live.hashtag.collection;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class CollectionActivityMembersInjector implements MembersInjector<MyCollectionActivity> {
  /**
   * The dependencies are held as providers rather than as values, so nothing is resolved until
   * injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ILogService> logServiceProvider;

  public CollectionActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider, Provider<ILogService> logServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.userCenterProvider = userCenterProvider;
    this.logServiceProvider = logServiceProvider;
  }

  /**
   * This does the same as the constructor: it stores the providers and resolves nothing yet.
   */
  public static MembersInjector<MyCollectionActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider, Provider<ILogService> logServiceProvider) {
    return new CollectionActivityMembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider, logServiceProvider);
  }

  @Override
  public void injectMembers(MyCollectionActivity instance) {
    // The base-class fields go first. The android injector is resolved at once, while the
    // view-model factory and the block injectors are wrapped with DoubleCheck.lazy, so each is
    // resolved on its first get() and then cached.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    // Here the view-model factory is resolved eagerly with get(), separately from the lazy wrapper
    // given to the base class above.
    injectMFactory(instance, viewModelFactoryProvider.get());
    injectMIUserCenter(instance, userCenterProvider.get());
    injectMLogService(instance, logServiceProvider.get());
  }

  /**
   * This writes straight into the field, so the field must be visible to this package.
   */
  public static void injectMFactory(MyCollectionActivity instance, ViewModelProvider.Factory mFactory) {
    instance.viewModelFactory = mFactory;
  }

  public static void injectMIUserCenter(MyCollectionActivity instance, IUserCenter mIUserCenter) {
    instance.userCenter = mIUserCenter;
  }

  public static void injectMLogService(MyCollectionActivity instance, ILogService mLogService) {
    instance.logService = mLogService;
  }
}
