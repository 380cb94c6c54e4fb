/*
 * Dagger members injector that fills PageCellActivity's injected fields. injectMembers first sets
 * the fields declared by the activity's base classes through ActivityMembersInjector and
 * SingleFragmentActivity_MembersInjector. It then sets this class's own NavCellService,
 * MineCellService and AdPolicy fields. The android injector and empty injector are resolved at
 * once, while the other five values are wrapped with DoubleCheck.lazy, so none of them is built
 * until first requested.
 */
package com.ss.android.ugc.live.nav.cell;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.EmptyInjector;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.ui.SingleFragmentActivity_MembersInjector;
import com.ss.android.ugc.live.nav.cell.data.MineCellService;
import com.ss.android.ugc.live.nav.cell.data.NavCellService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class PageCellActivityMembersInjector implements MembersInjector<PageCellActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Maps each LightBlock subclass to a provider of its members injector. The map itself is
   * injected lazily, so it is built on first use.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<EmptyInjector> emptyInjectorProvider;

  private final Provider<NavCellService> navCellServiceProvider;

  private final Provider<MineCellService> mineCellServiceProvider;

  private final Provider<AdPolicy> navAbProvider;

  public PageCellActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<EmptyInjector> emptyInjectorProvider,
      Provider<NavCellService> navCellServiceProvider,
      Provider<MineCellService> mineCellServiceProvider, Provider<AdPolicy> navAbProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.emptyInjectorProvider = emptyInjectorProvider;
    this.navCellServiceProvider = navCellServiceProvider;
    this.mineCellServiceProvider = mineCellServiceProvider;
    this.navAbProvider = navAbProvider;
  }

  @Override
  public void injectMembers(PageCellActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls the provider once on its first get() and returns
    // that same value afterwards, under a lock. Each injectMembers call creates new Lazy objects,
    // so a re-injected activity does not share values cached by earlier ones.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    SingleFragmentActivity_MembersInjector.injectEmptyInjector(instance, emptyInjectorProvider.get());
    // These three fields belong to PageCellActivity itself and are set after every base-class
    // field.
    injectNavCellService(instance, DoubleCheck.lazy(navCellServiceProvider));
    injectMineCellService(instance, DoubleCheck.lazy(mineCellServiceProvider));
    injectNavAb(instance, DoubleCheck.lazy(navAbProvider));
  }

  /**
   * Returns the interface type, so callers depend on MembersInjector and not on this class.
   */
  public static MembersInjector<PageCellActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<EmptyInjector> emptyInjectorProvider,
      Provider<NavCellService> navCellServiceProvider,
      Provider<MineCellService> mineCellServiceProvider, Provider<AdPolicy> navAbProvider) {
    return new PageCellActivityMembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, emptyInjectorProvider, navCellServiceProvider, mineCellServiceProvider, navAbProvider);
  }

  public static void injectMineCellService(PageCellActivity instance,
      Lazy<MineCellService> mineCellService) {
    // Assigning the field directly from this class requires it to be non-private on
    // PageCellActivity. The same holds for navAb and navCellService.
    instance.mineCellService = mineCellService;
  }

  public static void injectNavAb(PageCellActivity instance, Lazy<AdPolicy> navAb) {
    instance.navAb = navAb;
  }

  public static void injectNavCellService(PageCellActivity instance,
      Lazy<NavCellService> navCellService) {
    instance.navCellService = navCellService;
  }
}
