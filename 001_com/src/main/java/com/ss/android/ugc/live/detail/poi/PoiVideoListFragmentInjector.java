/*
 * Fills the injectable fields of a PoiVideoListFragment from five providers. injectMembers first
 * runs the shared InjectableFragmentMembersInjector steps for the view-model factory and the block
 * injector map. It then sets the fragment's own fields: factory, mAdapter, videoScrollPlayManager
 * and poiDataCenter. Each provider is asked for its value at injection time, not at construction.
 */
package com.ss.android.ugc.live.detail.poi;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.community.playback.ScrollPlayController;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class PoiVideoListFragmentInjector implements MembersInjector<PoiVideoListFragment> {
  private final Provider<ViewModelProvider.Factory> factory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<PoiVideoListAdapter> adapter;

  private final Provider<ScrollPlayController> videoScrollPlayManager;

  private final Provider<PoiDetailDataCenter> poiDataCenter;

  @Override
  public void injectMembers(PoiVideoListFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, factory.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
    // factory.get() is called a second time here, so the fragment's factory field and the base
    // view-model factory are the same object only if the provider hands back one shared instance.
    injectFactory(instance, factory.get());
    injectMAdapter(instance, adapter.get());
    injectVideoScrollPlayManager(instance, videoScrollPlayManager.get());
    injectPoiDataCenter(instance, poiDataCenter.get());
  }

  /**
   * These static setters write the fragment's fields directly, so each can be used alone without
   * building the whole injector.
   */
  public static void injectFactory(PoiVideoListFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectMAdapter(PoiVideoListFragment instance, PoiVideoListAdapter adapter) {
    instance.mAdapter = adapter;
  }

  public static void injectPoiDataCenter(PoiVideoListFragment instance,
      PoiDetailDataCenter poiDataCenter) {
    instance.poiDataCenter = poiDataCenter;
  }

  public static void injectVideoScrollPlayManager(PoiVideoListFragment instance,
      ScrollPlayController videoScrollPlayManager) {
    instance.videoScrollPlayManager = videoScrollPlayManager;
  }

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public PoiVideoListFragmentInjector(
      Provider<ViewModelProvider.Factory> factory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<PoiVideoListAdapter> adapter,
      Provider<ScrollPlayController> videoScrollPlayManager,
      Provider<PoiDetailDataCenter> poiDataCenter) {
    this.factory = factory;
    this.blockInjectors = blockInjectors;
    this.adapter = adapter;
    this.videoScrollPlayManager = videoScrollPlayManager;
    this.poiDataCenter = poiDataCenter;
  }

  /**
   * Static entry point that only calls the constructor with the same five providers.
   */
  public static MembersInjector<PoiVideoListFragment> create(
      Provider<ViewModelProvider.Factory> factory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<PoiVideoListAdapter> adapter,
      Provider<ScrollPlayController> videoScrollPlayManager,
      Provider<PoiDetailDataCenter> poiDataCenter) {
    return new PoiVideoListFragmentInjector(factory, blockInjectors, adapter, videoScrollPlayManager, poiDataCenter);
  }
}
