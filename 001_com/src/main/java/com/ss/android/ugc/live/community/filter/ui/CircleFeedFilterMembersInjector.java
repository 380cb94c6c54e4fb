/*
 * Fills the injectable fields of a CircleFeedFilterFragment from four providers. injectMembers
 * calls get() once on each provider and writes the results in a fixed order. The view model
 * factory and the LightBlock injector map go through the shared fragment injector helpers. The
 * scroll play controller and the filter adapter are then assigned straight into the fragment's
 * fields. The static inject methods set one field each, so other code can fill a single dependency
 * without building this injector.
 */
package com.ss.android.ugc.live.community.filter.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.community.playback.ScrollPlayController;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CircleFeedFilterMembersInjector implements MembersInjector<CircleFeedFilterFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Maps each LightBlock subclass to a provider of its MembersInjector; the whole map is handed to
   * the fragment in one assignment.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<ScrollPlayController> videoScrollPlayManagerProvider;

  private final Provider<CircleFeedFilterAdapter> circleFeedFilterAdapterProvider;

  public CircleFeedFilterMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<ScrollPlayController> videoScrollPlayManagerProvider,
      Provider<CircleFeedFilterAdapter> circleFeedFilterAdapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.videoScrollPlayManagerProvider = videoScrollPlayManagerProvider;
    this.circleFeedFilterAdapterProvider = circleFeedFilterAdapterProvider;
  }

  public static MembersInjector<CircleFeedFilterFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<ScrollPlayController> videoScrollPlayManagerProvider,
      Provider<CircleFeedFilterAdapter> circleFeedFilterAdapterProvider) {
    return new CircleFeedFilterMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, videoScrollPlayManagerProvider, circleFeedFilterAdapterProvider);
  }

  @Override
  public void injectMembers(CircleFeedFilterFragment instance) {
    // Nothing here checks for null, so a provider that returns null leaves that field null on the
    // fragment.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectVideoScrollPlayManager(instance, videoScrollPlayManagerProvider.get());
    injectCircleFeedFilterAdapter(instance, circleFeedFilterAdapterProvider.get());
  }

  /**
   * Writes the field directly, so the field has to stay accessible from this package for the
   * assignment to compile.
   */
  public static void injectCircleFeedFilterAdapter(CircleFeedFilterFragment instance, CircleFeedFilterAdapter circleFeedFilterAdapter) {
    instance.circleFeedFilterAdapter = circleFeedFilterAdapter;
  }

  public static void injectVideoScrollPlayManager(CircleFeedFilterFragment instance, ScrollPlayController videoScrollPlayManager) {
    instance.videoScrollPlayManager = videoScrollPlayManager;
  }
}
