/*
 * Fills a DiscoveryFragment's injected members from five providers it keeps from construction.
 * Each injectMembers call takes one value from every provider and hands them out in a fixed order.
 * The view-model factory and the block injector map go through the shared
 * InjectableFragmentMembersInjector helpers. The tab list comparator goes through
 * DiscoverFragmentMembersInjector. The search box word manager and the tab view-model factory go
 * through this class's own static setters, which write the fragment's fields directly.
 */
package com.ss.android.ugc.live.feed.discovery;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.model.TabListComparator;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;
import com.ss.android.ugc.live.search.v2.SearchBoxWordManager;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class DiscoveryFragment_MembersInjector implements MembersInjector<DiscoveryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
      blockInjectorsProvider;

  private final Provider<TabListComparator<TabItem>> listDiffProvider;

  private final Provider<SearchBoxWordManager> searchBoxWordManagerProvider;

  private final Provider<TabViewModelFactory> feedTabViewModelFactoryProvider;

  /**
   * Only stores the providers; none of them is called until injectMembers runs.
   */
  public DiscoveryFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<TabListComparator<TabItem>> listDiffProvider,
      Provider<SearchBoxWordManager> searchBoxWordManagerProvider,
      Provider<TabViewModelFactory> feedTabViewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.listDiffProvider = listDiffProvider;
    this.searchBoxWordManagerProvider = searchBoxWordManagerProvider;
    this.feedTabViewModelFactoryProvider = feedTabViewModelFactoryProvider;
  }

  /**
   * Static factory that matches the constructor and returns the instance typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<DiscoveryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<TabListComparator<TabItem>> listDiffProvider,
      Provider<SearchBoxWordManager> searchBoxWordManagerProvider,
      Provider<TabViewModelFactory> feedTabViewModelFactoryProvider) {
    return new DiscoveryFragment_MembersInjector(
        viewModelFactoryProvider,
        blockInjectorsProvider,
        listDiffProvider,
        searchBoxWordManagerProvider,
        feedTabViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DiscoveryFragment instance) {
    // Base fragment members are set first, then the comparator, then the fields specific to this
    // fragment. Each get() happens at this point, so a provider that builds new objects yields a
    // fresh one for every injection.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    DiscoverFragmentMembersInjector.injectMListDiff(instance, listDiffProvider.get());
    injectSearchBoxWordManager(instance, searchBoxWordManagerProvider.get());
    injectFeedTabViewModelFactory(instance, feedTabViewModelFactoryProvider.get());
  }

  public static void injectFeedTabViewModelFactory(DiscoveryFragment instance,
      TabViewModelFactory feedTabViewModelFactory) {
    instance.feedTabViewModelFactory = feedTabViewModelFactory;
  }

  /**
   * The manager is stored in the fragment field named feedSearchProvider, not in a field that
   * matches the parameter name.
   */
  public static void injectSearchBoxWordManager(DiscoveryFragment instance,
      SearchBoxWordManager searchBoxWordManager) {
    instance.feedSearchProvider = searchBoxWordManager;
  }
}
