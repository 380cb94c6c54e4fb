/*
 * Fills four fields of a NavigationCellWidget: a view-model factory, a red point manager, a
 * NavCellService and a URL scheme handler. Three values are fetched eagerly during injectMembers.
 * The NavCellService is not; it is wrapped in a Lazy, so its provider is first called only when
 * the widget asks the Lazy for it. The static setters write one field each and can be used alone.
 */
package com.ss.android.ugc.live.main.navigation.widget;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;
import com.ss.android.ugc.live.nav.cell.data.NavCellService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class NavigationCellWidgetMembersInjector implements MembersInjector<NavigationCellWidget> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<RedPointManager> redPointManagerProvider;

  private final Provider<NavCellService> navCellServiceProvider;

  private final Provider<UrlSchemeHandler> schemaHelperProvider;

  public NavigationCellWidgetMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<RedPointManager> redPointManagerProvider, Provider<NavCellService> navCellServiceProvider, Provider<UrlSchemeHandler> schemaHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.redPointManagerProvider = redPointManagerProvider;
    this.navCellServiceProvider = navCellServiceProvider;
    this.schemaHelperProvider = schemaHelperProvider;
  }

  /**
   * Returns the interface type; no provider is checked here, so a null provider fails only once
   * injectMembers runs.
   */
  public static MembersInjector<NavigationCellWidget> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<RedPointManager> redPointManagerProvider, Provider<NavCellService> navCellServiceProvider, Provider<UrlSchemeHandler> schemaHelperProvider) {
    return new NavigationCellWidgetMembersInjector(viewModelFactoryProvider, redPointManagerProvider, navCellServiceProvider, schemaHelperProvider);
  }

  @Override
  public void injectMembers(NavigationCellWidget instance) {
    // The factory, red point manager and scheme handler are fetched at injection time; a null
    // value is stored as is.
    injectFactory(instance, viewModelFactoryProvider.get());
    injectRedPointManager(instance, redPointManagerProvider.get());
    // DoubleCheck.lazy makes navCellServiceProvider.get() run on the first Lazy.get() only, and
    // later calls return that same instance; each injectMembers call makes a new Lazy, so two
    // widgets do not share a cached value through it.
    injectNavCellService(instance, DoubleCheck.lazy(navCellServiceProvider));
    injectSchemaHelper(instance, schemaHelperProvider.get());
  }

  public static void injectFactory(NavigationCellWidget instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectRedPointManager(NavigationCellWidget instance, RedPointManager redPointManager) {
    instance.redPointManager = redPointManager;
  }

  /**
   * The field holds a Lazy<NavCellService>, not the service itself, so code reading it must call
   * get() to reach the service.
   */
  public static void injectNavCellService(NavigationCellWidget instance, Lazy<NavCellService> navCellService) {
    instance.navCellService = navCellService;
  }

  /**
   * Like the other setters, this overwrites any earlier value without checking for null.
   */
  public static void injectSchemaHelper(NavigationCellWidget instance, UrlSchemeHandler schemaHelper) {
    instance.schemaHelper = schemaHelper;
  }
}
