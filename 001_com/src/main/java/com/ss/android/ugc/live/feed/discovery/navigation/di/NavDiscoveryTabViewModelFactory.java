/*
 * Provider for the NavDiscoveryTabViewModel map entry: each get() fetches the TabRepository from
 * its provider and builds a new view model through the static module method.
 */
package com.ss.android.ugc.live.feed.discovery.navigation.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavDiscoveryTabViewModelFactory implements Factory<ViewModel> {
  private final Provider<TabRepository> tabProvider;

  @Override
  public ViewModel get() {
    return provideNavDiscoveryTabViewModel(tabProvider.get());
  }

  public NavDiscoveryTabViewModelFactory(Provider<TabRepository> tabProvider) {
    this.tabProvider = tabProvider;
  }

  public static NavDiscoveryTabViewModelFactory create(Provider<TabRepository> tabProvider) {
    return new NavDiscoveryTabViewModelFactory(tabProvider);
  }

  /**
   * Because the module method is static, this factory holds no module. A null result becomes
   * NullPointerException with the fixed message.
   */
  public static ViewModel provideNavDiscoveryTabViewModel(TabRepository tabRepository) {
      ViewModel viewModel = NavDiscoveryTabModule.provideNavDiscoveryTabViewModel(tabRepository);
      return Preconditions.checkNotNull(viewModel,"Cannot return null from a non-@Nullable @Provides method");
  }
}
