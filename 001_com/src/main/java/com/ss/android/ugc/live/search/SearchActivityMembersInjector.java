/*
 * Fills a SearchActivity's injected fields from five Dagger providers. injectMembers first sets
 * the base-class members through ActivityMembersInjector, then this class's factory and two
 * adapters through the static inject methods. Other code can also call those methods one field at
 * a time. viewModelFactoryProvider is read twice: once wrapped in a lazy handle for the base class
 * and once directly for SearchActivity.viewModelFactory.
 */
package com.ss.android.ugc.live.search;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.live.search.model.SearchItem;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<PagingAdapter2<SearchItem>> searchAdapterProvider;

  private final Provider<PagingAdapter2<WrapItem>> recommendAdapterProvider;

  public SearchActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<PagingAdapter2<SearchItem>> searchAdapterProvider,
      Provider<PagingAdapter2<WrapItem>> recommendAdapterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.searchAdapterProvider = searchAdapterProvider;
    this.recommendAdapterProvider = recommendAdapterProvider;
  }

  /**
   * Same argument order as the constructor. The providers are only stored here and are not called
   * until injectMembers runs.
   */
  public static MembersInjector<SearchActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<PagingAdapter2<SearchItem>> searchAdapterProvider,
      Provider<PagingAdapter2<WrapItem>> recommendAdapterProvider) {
    return new SearchActivityMembersInjector(
        androidInjectorProvider,
        viewModelFactoryProvider,
        blockInjectorsProvider,
        searchAdapterProvider,
        recommendAdapterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy wraps the provider so the base class triggers get at most once, and only
    // when it first uses the value.
    ActivityMembersInjector.injectViewModelFactory(
        instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(
        instance, DoubleCheck.lazy(blockInjectorsProvider));
    // A separate get call. Whether it yields the same factory as the lazy handle depends on the
    // provider's scope.
    injectFactory(instance, viewModelFactoryProvider.get());
    // Each injection asks the provider for an adapter, so an unscoped provider gives every
    // injected activity its own instance.
    injectSearchAdapter(instance, searchAdapterProvider.get());
    injectRecommendAdapter(instance, recommendAdapterProvider.get());
  }

  public static void injectFactory(SearchActivity instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectSearchAdapter(
      SearchActivity instance, PagingAdapter2<SearchItem> searchAdapter) {
    instance.searchAdapter = searchAdapter;
  }

  public static void injectRecommendAdapter(
      SearchActivity instance, PagingAdapter2<WrapItem> recommendAdapter) {
    instance.recommendAdapter = recommendAdapter;
  }
}
