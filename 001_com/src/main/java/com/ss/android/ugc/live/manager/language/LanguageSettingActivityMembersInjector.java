/*
 * Fills the injectable fields of a LanguageSettingActivity from four providers held since
 * construction. Each call to injectMembers resolves the Android injector and the PreloadCache at
 * once. The view model factory and block injectors are wrapped as lazy values and resolved later.
 * The static create method and the static field setter let callers build or fill in these pieces
 * separately.
 */
package com.ss.android.ugc.live.manager.language;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.live.app.initialization.PreloadCache;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class LanguageSettingActivityMembersInjector implements MembersInjector<LanguageSettingActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  /**
   * Supplies the PreloadCache that ends up in the activity's cleaner field.
   */
  private final Provider<PreloadCache> bloodlustService;

  public LanguageSettingActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<PreloadCache> bloodlustService) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.bloodlustService = bloodlustService;
  }

  /**
   * Writes the base-activity fields through ActivityMembersInjector before the activity-specific
   * cleaner field.
   */
  @Override
  public void injectMembers(LanguageSettingActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjector.get());
    // DoubleCheck.lazy delays the provider call until first use and then caches that one value.
    // Each injectMembers call still makes a new lazy wrapper.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));
    injectMBloodlustService(instance, bloodlustService.get());
  }

  /**
   * Static so it can set the cleaner field on its own, without the other three providers.
   */
  public static void injectMBloodlustService(LanguageSettingActivity instance,
      PreloadCache bloodlustService) {
    instance.cleaner = bloodlustService;
  }

  /**
   * Factory that only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<LanguageSettingActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<PreloadCache> bloodlustService) {
    return new LanguageSettingActivityMembersInjector(androidInjector, viewModelFactory, blockInjectors, bloodlustService);
  }
}
