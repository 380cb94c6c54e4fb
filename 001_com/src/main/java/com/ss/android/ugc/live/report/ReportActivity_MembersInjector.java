/*
 * Fills the injected fields of a ReportActivity from four providers. injectMembers first sets the
 * members held by the shared activity base through ActivityMembersInjector, then writes the
 * activity's own viewModelFactory and adapter fields through the static helpers. The view model
 * factory provider is read twice: once wrapped in a lazy handle and once fetched right away.
 */
package com.ss.android.ugc.live.report;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.live.report.adapter.ReportAdapter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<ReportAdapter> adapterProvider;

  public ReportActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<ReportAdapter> adapterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    // Base members go first, in this order, before the activity-specific fields below.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy defers the provider lookup to the first get and returns that same object on
    // later calls.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    // Fetched directly, so unless the provider is scoped this field may hold a different factory
    // object than the lazy handle above.
    injectFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Static entry point that wraps the four providers without resolving any of them.
   */
  public static MembersInjector<ReportActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<ReportAdapter> adapterProvider) {
    return new ReportActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, adapterProvider);
  }

  /**
   * Static so a caller can set one field by hand; it writes the package-visible field directly.
   */
  public static void injectFactory(ReportActivity instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectAdapter(ReportActivity instance, ReportAdapter adapter) {
    instance.adapter = adapter;
  }
}
