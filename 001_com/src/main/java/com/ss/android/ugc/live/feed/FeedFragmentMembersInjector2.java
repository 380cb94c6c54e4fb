/*
 * Dagger members injector that fills the injected fields of a LiveFeedTabFragment from five
 * providers. injectMembers first sets the two fields handled by InjectableFragmentMembersInjector,
 * the view model factory and the block injectors. It then sets the fragment's own fields through
 * the static inject methods. The static methods can also be called alone to set one field, and
 * create builds the injector from the same providers.
 */
package com.ss.android.ugc.live.feed;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.pendant.PendantService;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class FeedFragmentMembersInjector2
    implements MembersInjector<LiveFeedTabFragment> {
  /**
   * Supplies both the base view model factory and the fragment's own commonFactory.
   */
  private final Provider<ViewModelProvider.Factory> providerFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<TabViewModelFactory> tabViewModelFactoryProvider;

  private final Provider<PendantService> pendantServiceProvider;

  private final Provider<FeedDataManager> feedDataManagerProvider;

  @Override
  public void injectMembers(LiveFeedTabFragment instance) {
    // Each field gets its own get() call, so the view model factory and commonFactory are fetched
    // separately; whether they are the same object depends on the provider's scope.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, providerFactory.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectCommonFactory(instance, providerFactory.get());
    injectFeedTabViewModelFactory(instance, tabViewModelFactoryProvider.get());
    injectPendantService(instance, pendantServiceProvider.get());
    injectFeedDataManager(instance, feedDataManagerProvider.get());
  }

  /**
   * Writes straight to the fragment's public field, so that field must stay accessible from this
   * package for the injector to compile.
   */
  public static void injectCommonFactory(LiveFeedTabFragment instance,
      ViewModelProvider.Factory commonFactory) {
    instance.commonFactory = commonFactory;
  }

  public static void injectFeedDataManager(LiveFeedTabFragment instance,
      FeedDataManager feedDataManager) {
    instance.feedDataManager = feedDataManager;
  }

  public static void injectFeedTabViewModelFactory(LiveFeedTabFragment instance,
      TabViewModelFactory feedTabViewModelFactory) {
    instance.feedTabViewModelFactory = feedTabViewModelFactory;
  }

  public static void injectPendantService(LiveFeedTabFragment instance, PendantService pendantService) {
    instance.pendantService = pendantService;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public FeedFragmentMembersInjector2(Provider<ViewModelProvider.Factory> providerFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<TabViewModelFactory> tabViewModelFactoryProvider,
      Provider<PendantService> pendantServiceProvider,
      Provider<FeedDataManager> feedDataManagerProvider) {
    this.providerFactory = providerFactory;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.tabViewModelFactoryProvider = tabViewModelFactoryProvider;
    this.pendantServiceProvider = pendantServiceProvider;
    this.feedDataManagerProvider = feedDataManagerProvider;
  }

  /**
   * Static factory that builds the injector from the same five providers the constructor takes.
   */
  public static MembersInjector<LiveFeedTabFragment> create(
      Provider<ViewModelProvider.Factory> providerFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<TabViewModelFactory> tabViewModelFactoryProvider,
      Provider<PendantService> pendantServiceProvider,
      Provider<FeedDataManager> feedDataManagerProvider) {
    return new FeedFragmentMembersInjector2(providerFactory, blockInjectorsProvider, tabViewModelFactoryProvider, pendantServiceProvider, feedDataManagerProvider);
  }
}
