/*
 * Dagger members injector for KaraokeSingerActivity. It keeps four providers. injectMembers fills
 * the three members handled by ActivityMembersInjector and then the activity's own
 * progressDialogHelper field. Each provider is read at injection time, so one injector can serve
 * several activity instances.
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

public final class KaraokeSingerActivity_MembersInjector implements MembersInjector<KaraokeSingerActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

  public KaraokeSingerActivity_MembersInjector(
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
   * Static factory that only forwards its arguments to the constructor, in the same order.
   */
  public static MembersInjector<KaraokeSingerActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<ProgressDialogHelper> progressDialogHelperProvider) {
    return new KaraokeSingerActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, progressDialogHelperProvider);
  }

  @Override
  public void injectMembers(KaraokeSingerActivity instance) {
    // The Android injector and, further down, the progress dialog helper are taken from their
    // providers now. The view model factory and the block injector map are wrapped in
    // DoubleCheck.lazy, so each is fetched on its first get and cached after that.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
  }

  /**
   * Writes the field directly, which works only because the field is non-private and in the same
   * package. Being static, it can also be called without an injector instance.
   */
  public static void injectProgressDialogHelper(KaraokeSingerActivity instance,
      ProgressDialogHelper progressDialogHelper) {
    instance.progressDialogHelper = progressDialogHelper;
  }
}
