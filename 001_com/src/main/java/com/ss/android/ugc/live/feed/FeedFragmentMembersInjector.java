/*
 * Fills a BaseFeedFragment's injectable fields from four providers. It first passes the shared
 * view-model factory and block-injector map to InjectableFragmentMembersInjector, then sets the
 * fragment's viewModelFactory to a FeedViewModelFactory and its layoutCacheHelper to a
 * PreloadCache. Each provider is read anew on every injectMembers call.
 */
package com.ss.android.ugc.live.feed;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class FeedFragmentMembersInjector implements MembersInjector<BaseFeedFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;

  private final Provider<PreloadCache> initializerProvider;

  @Override
  public void injectMembers(BaseFeedFragment instance) {
    // The shared injectable-fragment fields are filled before the feed-specific fields.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectFactory(instance, feedViewModelFactoryProvider.get());
    injectBloodlustService(instance, initializerProvider.get());
  }

  /**
   * Stores the PreloadCache in the fragment's layoutCacheHelper field; exposed statically so other
   * injectors can reuse it.
   */
  public static void injectBloodlustService(BaseFeedFragment instance,
      PreloadCache bloodlustService) {
    instance.layoutCacheHelper = bloodlustService;
  }

  public static void injectFactory(BaseFeedFragment instance, FeedViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }

  /**
   * Factory that captures the four providers without reading them; reads happen only during
   * injectMembers.
   */
  public static MembersInjector<BaseFeedFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<PreloadCache> initializerProvider) {
    return new FeedFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, feedViewModelFactoryProvider, initializerProvider);
  }

  public FeedFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<PreloadCache> initializerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    this.initializerProvider = initializerProvider;
  }
}
