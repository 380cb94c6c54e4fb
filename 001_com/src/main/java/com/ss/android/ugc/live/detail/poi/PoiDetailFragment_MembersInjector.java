/*
 * Injects a PoiBaseFragment: the constructor or create keeps four providers, and injectMembers
 * writes the view model factory and block injector map through the shared
 * InjectableFragmentMembersInjector helpers, then sets the fragment's own userCenter, factory and
 * poiDataCenter fields. One factory provider feeds both the helper and the fragment's factory
 * field, so the two hold the same instance only if that provider returns one.
 */
package com.ss.android.ugc.live.detail.poi;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class PoiDetailFragment_MembersInjector implements MembersInjector<PoiBaseFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<PoiDetailDataCenter> poiDataCenterProvider;

  @Override
  public void injectMembers(PoiBaseFragment instance) {
    // The base fragment's fields are filled before the POI fields; a provider that throws leaves
    // every later field unset.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    // factoryProvider.get() is called a second time here instead of reusing the value passed to
    // the helper above.
    injectFactory(instance, factoryProvider.get());
    injectPoiDataCenter(instance, poiDataCenterProvider.get());
  }

  /**
   * These static setters let another injector set one field directly, with no null check.
   */
  public static void injectFactory(PoiBaseFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectUserCenter(PoiBaseFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectPoiDataCenter(PoiBaseFragment instance, PoiDetailDataCenter poiDataCenter) {
    instance.poiDataCenter = poiDataCenter;
  }

  public PoiDetailFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<PoiDetailDataCenter> poiDataCenterProvider) {
    this.factoryProvider = factoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.userCenterProvider = userCenterProvider;
    this.poiDataCenterProvider = poiDataCenterProvider;
  }

  public static MembersInjector<PoiBaseFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<PoiDetailDataCenter> poiDataCenterProvider) {
    return new PoiDetailFragment_MembersInjector(factoryProvider, blockInjectorsProvider, userCenterProvider, poiDataCenterProvider);
  }
}
