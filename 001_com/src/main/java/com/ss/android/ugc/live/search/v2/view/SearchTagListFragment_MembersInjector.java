/*
 * Fills a SearchTagListFragment from four Providers. injectMembers first sets the base view model
 * factory and block injector map through InjectableFragmentMembersInjector. It then sets the
 * fragment's own viewModelFactory, detailConfig and adapter fields through the static helpers. The
 * viewModelFactory Provider is read twice per call, once for the base helper and once for
 * injectFactory, so each target gets its own get() result. The other Providers are read once each.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.search.v2.model.SearchResultItem;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class SearchTagListFragment_MembersInjector implements MembersInjector<SearchTagListFragment> {
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;
    /**
     * Supplies the DetailIntentFactory that injectDetailActivityJumper writes into detailConfig.
     */
    private final Provider<DetailIntentFactory> detailActivityJumper;
    /**
     * Paging adapter of SearchResultItem, stored in the fragment's adapter field.
     */
    private final Provider<PagingAdapter2<SearchResultItem>> tagAdapter;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    public static void injectDetailActivityJumper(SearchTagListFragment searchTagListFragment, DetailIntentFactory detailIntentFactory) {
        searchTagListFragment.detailConfig = detailIntentFactory;
    }

    /**
     * Assigns the fragment's viewModelFactory field directly; it runs after the base helper that
     * also receives a factory.
     */
    public static void injectFactory(SearchTagListFragment searchTagListFragment, ViewModelProvider.Factory factory) {
        searchTagListFragment.viewModelFactory = factory;
    }

    public static void injectTagAdapter(SearchTagListFragment searchTagListFragment, PagingAdapter2<SearchResultItem> pagingAdapter2) {
        searchTagListFragment.adapter = pagingAdapter2;
    }

    /**
     * Arguments follow constructor order; the Providers are stored only and nothing is fetched
     * yet.
     */
    public static MembersInjector<SearchTagListFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<DetailIntentFactory> detailActivityJumper, Provider<PagingAdapter2<SearchResultItem>> tagAdapter) {
        return new SearchTagListFragment_MembersInjector(viewModelFactory, blockInjectors, detailActivityJumper, tagAdapter);
    }

    public SearchTagListFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<DetailIntentFactory> detailActivityJumper, Provider<PagingAdapter2<SearchResultItem>> tagAdapter) {
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.detailActivityJumper = detailActivityJumper;
        this.tagAdapter = tagAdapter;
    }

    @Override
    public void injectMembers(SearchTagListFragment instance) {
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, this.blockInjectors.get());
        // This is the second get() on the viewModelFactory Provider in this call; the first one
        // fed the base helper two steps above.
        injectFactory(instance, this.viewModelFactory.get());
        injectDetailActivityJumper(instance, this.detailActivityJumper.get());
        injectTagAdapter(instance, this.tagAdapter.get());
    }
}
