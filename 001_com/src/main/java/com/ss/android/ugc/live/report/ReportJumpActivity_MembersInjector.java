/*
 * Fills the injected fields of a ReportJumpActivity from three providers. injectMembers sets the
 * base-activity members through ActivityMembersInjector first and then the activity's own
 * viewModelFactory field. The same factory provider serves both a lazy base-class handle and the
 * eager field that onCreate uses to obtain ReportViewModel.
 */
package com.ss.android.ugc.live.report;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class ReportJumpActivity_MembersInjector implements MembersInjector<ReportJumpActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  public ReportJumpActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
  }

  @Override
  public void injectMembers(ReportJumpActivity instance) {
    // The dispatching injector is fetched at once, while the next two are wrapped as lazies.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy resolves the provider on first use and returns that object on later calls.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    // Set eagerly because onCreate reads this field directly when it builds the view model; an
    // unscoped provider may give an object other than the lazy handle.
    injectFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static entry point wrapping the providers without resolving them.
   */
  public static MembersInjector<ReportJumpActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
    return new ReportJumpActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider);
  }

  /**
   * Writes the package-visible field directly so it can also be set by hand.
   */
  public static void injectFactory(ReportJumpActivity instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
