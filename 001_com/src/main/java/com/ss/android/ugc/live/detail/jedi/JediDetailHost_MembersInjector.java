/*
 * Fills the two injectable fields of a JediDetailHost from providers stored at construction.
 * injectMembers pulls one value from the ViewModelFactory provider and one from the
 * PrimaryFeedFragment provider, and assigns each straight to the host's matching field. The public
 * static setters let another injector set a single field without building this object.
 */
package com.ss.android.ugc.live.detail.jedi;

import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class JediDetailHost_MembersInjector implements MembersInjector<JediDetailHost> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<PrimaryFeedFragment> detailConfigProvider;

  public JediDetailHost_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PrimaryFeedFragment> detailConfigProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.detailConfigProvider = detailConfigProvider;
  }

  public static MembersInjector<JediDetailHost> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PrimaryFeedFragment> detailConfigProvider) {
    return new JediDetailHost_MembersInjector(viewModelFactoryProvider, detailConfigProvider);
  }

  @Override
  public void injectMembers(JediDetailHost instance) {
    // Each provider is asked again on every injectMembers call, so whether repeated injections
    // share one factory depends on how that provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDetailConfig(instance, detailConfigProvider.get());
  }

  public static void injectViewModelFactory(JediDetailHost instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDetailConfig(JediDetailHost instance, PrimaryFeedFragment detailConfig) {
    instance.detailConfig = detailConfig;
  }
}
