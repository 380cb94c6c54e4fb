/*
 * Dagger members injector for KaraokeSingerDetailActivity. It sets only the three base-class
 * members through ActivityMembersInjector. The activity declares no @Inject fields of its own, so
 * there is no extra provider.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.activity;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class KaraokeSingerDetailActivity_MembersInjector implements MembersInjector<KaraokeSingerDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  public KaraokeSingerDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
  }

  public static MembersInjector<KaraokeSingerDetailActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
    return new KaraokeSingerDetailActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider);
  }

  @Override
  public void injectMembers(KaraokeSingerDetailActivity instance) {
    // The Android injector is read at once. The view model factory and block injector map are
    // wrapped with DoubleCheck.lazy, so each is fetched on first use and then reused for this
    // instance.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
  }
}
