/*
 * Fills the injectable fields of a SidebarFragment. injectMembers first sets the view-model
 * factory and the LightBlock injector map through the InjectableFragmentMembersInjector helpers,
 * then stores three widget member injectors on the fragment. The widget injectors are only stored,
 * not applied, so no widget is injected by this class. Each provider is read once per
 * injectMembers call, at that call and not in the constructor.
 */
package com.ss.android.ugc.live.main.navigation;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.main.navigation.widget.NavigationButtonAreaWidget;
import com.ss.android.ugc.live.main.navigation.widget.NavigationCellWidget;
import com.ss.android.ugc.live.main.navigation.widget.NavigationHeadWidget;

import dagger.MembersInjector;

import com.ss.android.lightblock.LightBlock;

import java.util.Map;

import javax.inject.Provider;

public final class NavigationFragmentMembersInjector implements MembersInjector<SidebarFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Maps each LightBlock subclass to a provider of a raw MembersInjector for it; the whole map is
   * fetched once per injection and handed over as one value.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  /**
   * The three widget injector providers, named head, middle and bottom, hold injectors for
   * NavigationHeadWidget, NavigationButtonAreaWidget and NavigationCellWidget in that order.
   */
  private final Provider<MembersInjector<NavigationHeadWidget>> headInjectorProvider;

  private final Provider<MembersInjector<NavigationButtonAreaWidget>> middleInjectorProvider;

  private final Provider<MembersInjector<NavigationCellWidget>> bottomInjectorProvider;

  public NavigationFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<MembersInjector<NavigationHeadWidget>> headInjectorProvider, Provider<MembersInjector<NavigationButtonAreaWidget>> middleInjectorProvider, Provider<MembersInjector<NavigationCellWidget>> bottomInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.headInjectorProvider = headInjectorProvider;
    this.middleInjectorProvider = middleInjectorProvider;
    this.bottomInjectorProvider = bottomInjectorProvider;
  }

  /**
   * Returns the interface type, so callers hold only a MembersInjector<SidebarFragment>; no
   * provider is checked here, so a null one fails only when injectMembers runs.
   */
  public static MembersInjector<SidebarFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<MembersInjector<NavigationHeadWidget>> headInjectorProvider, Provider<MembersInjector<NavigationButtonAreaWidget>> middleInjectorProvider, Provider<MembersInjector<NavigationCellWidget>> bottomInjectorProvider) {
    return new NavigationFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, headInjectorProvider, middleInjectorProvider, bottomInjectorProvider);
  }

  @Override
  public void injectMembers(SidebarFragment instance) {
    // The base-fragment fields go through the shared helper first; the three sidebar-specific
    // fields follow through this class's own setters.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    // A provider that returns null leaves the matching fragment field null, because none of the
    // setters checks its argument.
    injectHeadInjector(instance, headInjectorProvider.get());
    injectMiddleInjector(instance, middleInjectorProvider.get());
    injectBottomInjector(instance, bottomInjectorProvider.get());
  }

  /**
   * Each static setter writes one field directly, replacing any earlier value, and can be called
   * on its own to set just that field; the field must therefore be visible from this package.
   */
  public static void injectHeadInjector(SidebarFragment instance, MembersInjector<NavigationHeadWidget> headInjector) {
    instance.headInjector = headInjector;
  }

  public static void injectMiddleInjector(SidebarFragment instance, MembersInjector<NavigationButtonAreaWidget> middleInjector) {
    instance.middleInjector = middleInjector;
  }

  public static void injectBottomInjector(SidebarFragment instance, MembersInjector<NavigationCellWidget> bottomInjector) {
    instance.bottomInjector = bottomInjector;
  }
}
