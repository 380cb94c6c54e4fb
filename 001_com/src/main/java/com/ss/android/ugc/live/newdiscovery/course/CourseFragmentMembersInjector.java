/*
 * Fills a CourseListFragment's injectable fields from three providers: a
 * ViewModelProvider.Factory, a map from LightBlock classes to providers of their MembersInjector,
 * and a CourseListAdapter. On every injectMembers call it pulls one value from each provider. The
 * first two go through the shared InjectableFragmentMembersInjector helpers, and the adapter is
 * written straight into the fragment's field.
 */
package com.ss.android.ugc.live.newdiscovery.course;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CourseFragmentMembersInjector implements MembersInjector<CourseListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
  private final Provider<CourseListAdapter> adapterProvider;

  @Override
  public void injectMembers(CourseListFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; the value is written as given,
   * null included.
   */
  public static void injectAdapter(CourseListFragment instance, CourseListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static MembersInjector<CourseListFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<CourseListAdapter> adapterProvider) {
    return new CourseFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, adapterProvider);
  }

  public CourseFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<CourseListAdapter> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.adapterProvider = adapterProvider;
  }
}
