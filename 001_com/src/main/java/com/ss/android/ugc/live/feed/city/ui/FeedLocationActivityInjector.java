/*
 * Fills the injectable fields of a FeedLocationActivity from five providers. injectMembers sets
 * the base activity fields through ActivityMembersInjector first, then the EmptyInjector that
 * SingleFragmentActivity declares, then the activity's own TabRepository field. The view-model
 * factory and the block-injector map are handed over as lazy handles and are resolved only when
 * the activity first reads them. The other three values are resolved at injection time.
 */
package com.ss.android.ugc.live.feed.city.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.EmptyInjector;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.ui.SingleFragmentActivity_MembersInjector;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class FeedLocationActivityInjector implements MembersInjector<FeedLocationActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Maps each LightBlock subclass to a provider of the members injector used to inject blocks of
   * that class.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorMapProvider;

  private final Provider<EmptyInjector> injectorProvider;

  private final Provider<TabRepository> repoProvider;

  public FeedLocationActivityInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorMapProvider,
      Provider<EmptyInjector> injectorProvider, Provider<TabRepository> repoProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorMapProvider = blockInjectorMapProvider;
    this.injectorProvider = injectorProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public void injectMembers(FeedLocationActivity instance) {
    // The order follows the class hierarchy: base-activity fields first, then
    // SingleFragmentActivity's field, then FeedLocationActivity's own repo last.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy calls the provider at most once, on the first get(), and returns that same
    // instance on every later get().
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorMapProvider));
    SingleFragmentActivity_MembersInjector.injectEmptyInjector(instance, injectorProvider.get());
    injectRepo(instance, repoProvider.get());
  }

  public static MembersInjector<FeedLocationActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorMapProvider,
      Provider<EmptyInjector> injectorProvider, Provider<TabRepository> repoProvider) {
    return new FeedLocationActivityInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorMapProvider, injectorProvider, repoProvider);
  }

  /**
   * Assigns the field directly, so FeedLocationActivity.repo must stay non-private for this
   * same-package write to compile.
   */
  public static void injectRepo(FeedLocationActivity instance, TabRepository repo) {
    instance.repo = repo;
  }
}
