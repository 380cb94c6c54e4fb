/*
 * Fills the dependency fields of a DiscoveryFragment2 from seven Dagger providers. The view-model
 * factory and the block-injector map go through InjectableFragmentMembersInjector's static
 * helpers, and the other five go through this class's own static setters, which assign the
 * fragment's fields directly. injectMembers asks every provider for a value on each call, so
 * whether the fragment gets a shared or a fresh object depends on how each binding is scoped.
 */
package com.ss.android.ugc.live.newdiscovery;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.newdiscovery.monitor.PageMonitor;
import com.ss.android.ugc.live.search.v2.SearchBoxWordManager;
import com.ss.android.lightblock.LightBlock;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class DiscoveryFragmentMembersInjector implements MembersInjector<DiscoveryFragment2> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Maps each LightBlock subclass to a provider of the MembersInjector that fills that block's own
   * fields.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<SearchBoxWordManager> searchBoxWordManagerProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ILogin> loginProvider;

  private final Provider<NewDiscoveryAdapter> adapterProvider;

  /**
   * Despite the field name, this supplies the PageMonitor that ends up in the fragment's
   * discoveryHybridMonitor field.
   */
  private final Provider<PageMonitor> discoveryHybridMonitorProvider;

  public DiscoveryFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<SearchBoxWordManager> searchBoxWordManagerProvider, Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider, Provider<NewDiscoveryAdapter> adapterProvider, Provider<PageMonitor> discoveryHybridMonitorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.searchBoxWordManagerProvider = searchBoxWordManagerProvider;
    this.userCenterProvider = userCenterProvider;
    this.loginProvider = loginProvider;
    this.adapterProvider = adapterProvider;
    this.discoveryHybridMonitorProvider = discoveryHybridMonitorProvider;
  }

  @Override
  public void injectMembers(DiscoveryFragment2 instance) {
    // The first two values are set through the shared fragment helper rather than local setters;
    // the assignments are independent, so their order carries no meaning here.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    // get() runs once per injectMembers call, so injecting two fragments asks each provider twice.
    injectSearchBoxWordManager(instance, searchBoxWordManagerProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectLogin(instance, loginProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectDiscoveryHybridMonitor(instance, discoveryHybridMonitorProvider.get());
  }

  /**
   * These setters write package-visible fields with no null check, so they also let callers inject
   * a single member by hand without building the whole injector.
   */
  public static void injectAdapter(DiscoveryFragment2 instance, NewDiscoveryAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectDiscoveryHybridMonitor(DiscoveryFragment2 instance, PageMonitor discoveryHybridMonitor) {
    instance.discoveryHybridMonitor = discoveryHybridMonitor;
  }

  public static void injectLogin(DiscoveryFragment2 instance, ILogin login) {
    instance.login = login;
  }

  public static void injectSearchBoxWordManager(DiscoveryFragment2 instance,
      SearchBoxWordManager searchBoxWordManager) {
    instance.searchBoxWordManager = searchBoxWordManager;
  }

  public static void injectUserCenter(DiscoveryFragment2 instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  /**
   * Same as calling the constructor with the same seven providers in the same order.
   */
  public static MembersInjector<DiscoveryFragment2> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<SearchBoxWordManager> searchBoxWordManagerProvider, Provider<IUserCenter> userCenterProvider,
      Provider<ILogin> loginProvider, Provider<NewDiscoveryAdapter> adapterProvider,
      Provider<PageMonitor> discoveryHybridMonitorProvider) {
    return new DiscoveryFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, searchBoxWordManagerProvider, userCenterProvider, loginProvider, adapterProvider, discoveryHybridMonitorProvider);
  }
}
