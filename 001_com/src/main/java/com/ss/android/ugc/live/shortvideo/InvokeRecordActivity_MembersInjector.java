/*
 * Populates an InvokeRecordActivity's injected fields from four Dagger providers. The Android
 * injector, the view-model factory and the block-injector map go through the shared
 * ActivityMembersInjector helpers, while the music view-model factory is written straight into the
 * activity's field. The Android injector and the music factory are resolved when injectMembers
 * runs. The other two are wrapped in DoubleCheck.lazy, so their providers run only on the first
 * Lazy.get() and that result is then reused.
 */
package com.ss.android.ugc.live.shortvideo;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class InvokeRecordActivity_MembersInjector implements MembersInjector<InvokeRecordActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>,Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<MusicViewModelFactory> musicViewModelFactoryProvider;

  public InvokeRecordActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>,Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<MusicViewModelFactory> musicViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.musicViewModelFactoryProvider = musicViewModelFactoryProvider;
  }

  @Override
  public void injectMembers(InvokeRecordActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy delays building the factory until the activity first asks for it. A new
    // Lazy is made on each injectMembers call, so each activity instance keeps its own memoized
    // value.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    injectMusicViewModelFactory(instance, musicViewModelFactoryProvider.get());
  }

  public static MembersInjector<InvokeRecordActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>,Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<MusicViewModelFactory> musicViewModelFactoryProvider) {
    return new InvokeRecordActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, musicViewModelFactoryProvider);
  }

  public static void injectMusicViewModelFactory(InvokeRecordActivity instance,
      MusicViewModelFactory musicViewModelFactory) {
    // This is a direct field write, so musicViewModelFactory must stay visible to this package for
    // the assignment to compile.
    instance.musicViewModelFactory = musicViewModelFactory;
  }
}
