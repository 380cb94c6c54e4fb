/*
 * Fills the injected fields of KaraokeSingerIndexActivity from Dagger providers. The activity's
 * base-class fields are set through ActivityMembersInjector, and the progress dialog helper is
 * written straight into the activity's package-visible field. The view-model factory and the
 * block-injector map are passed as lazy wrappers, while the other two values are fetched when
 * injection runs.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.activity;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class KaraokeSingerIndexActivity_MembersInjector implements MembersInjector<KaraokeSingerIndexActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

  public KaraokeSingerIndexActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<ProgressDialogHelper> progressDialogHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.progressDialogHelperProvider = progressDialogHelperProvider;
  }

  /**
   * Static factory that Dagger's generated component calls instead of the constructor.
   */
  public static MembersInjector<KaraokeSingerIndexActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<ProgressDialogHelper> progressDialogHelperProvider) {
    return new KaraokeSingerIndexActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, progressDialogHelperProvider);
  }

  @Override
  public void injectMembers(KaraokeSingerIndexActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy defers the provider call until the first get and then caches that single
    // result for later calls.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
  }

  /**
   * Works only because progressDialogHelper is not private in the activity; making that field
   * private would break this assignment.
   */
  public static void injectProgressDialogHelper(KaraokeSingerIndexActivity instance,
      ProgressDialogHelper progressDialogHelper) {
    instance.progressDialogHelper = progressDialogHelper;
  }
}
