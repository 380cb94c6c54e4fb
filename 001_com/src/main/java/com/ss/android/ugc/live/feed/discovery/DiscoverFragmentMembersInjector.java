/*
 * Sets a BaseDiscoverFragment's injected members from three providers. The view-model factory and
 * the block-injector map go through InjectableFragmentMembersInjector, and the tab-list comparator
 * is written straight to listDiff. create returns the same injector the constructor would build.
 */
package com.ss.android.ugc.live.feed.discovery;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.model.TabListComparator;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class DiscoverFragmentMembersInjector implements MembersInjector<BaseDiscoverFragment> {
  /**
   * Each provider is kept rather than resolved here, so a value is fetched only when injectMembers
   * runs.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<TabListComparator<TabItem>> listDiffProvider;

  public DiscoverFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<TabListComparator<TabItem>> listDiffProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.listDiffProvider = listDiffProvider;
  }

  @Override
  public void injectMembers(BaseDiscoverFragment instance) {
    // get is called on each provider once per injection, so the fragment receives whatever
    // instance each provider yields at that moment.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectMListDiff(instance, listDiffProvider.get());
  }

  /**
   * Static, so it works without an injector instance. It writes the package-private listDiff field
   * directly, which requires this class to be in the fragment's package.
   */
  public static void injectMListDiff(BaseDiscoverFragment instance,
      TabListComparator<TabItem> listDiff) {
    instance.listDiff = listDiff;
  }

  public static MembersInjector<BaseDiscoverFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<TabListComparator<TabItem>> listDiffProvider) {
    return new DiscoverFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, listDiffProvider);
  }
}
