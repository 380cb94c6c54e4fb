/*
 * Fills a SearchResultListFragment from five Providers. injectMembers first lets
 * InjectableFragmentMembersInjector set the view model factory and the block injector map, then
 * writes the adapter, SearchMoService and user center through the static helpers. Each Provider is
 * read once per call in that order, and none is wrapped lazily. The helper names differ from the
 * fragment fields they write: injectMoservice sets extraHolder, and injectTabAdapter sets
 * searchResultAdapter.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.search.adapter.SearchResultAdapter;
import com.ss.android.ugc.live.search.service.SearchMoService;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class SearchResultListFragment_MembersInjector implements MembersInjector<SearchResultListFragment> {
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;
    /**
     * Supplies the SearchResultAdapter that injectTabAdapter stores.
     */
    private final Provider<SearchResultAdapter> tabAdapter;
    /**
     * Supplies the SearchMoService that injectMoservice stores in extraHolder.
     */
    private final Provider<SearchMoService> searchService;
    private final Provider<IUserCenter> userCenter;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    public static void injectMoservice(SearchResultListFragment searchResultListFragment, SearchMoService moService) {
        searchResultListFragment.extraHolder = moService;
    }

    public static void injectTabAdapter(SearchResultListFragment searchResultListFragment, SearchResultAdapter searchResultAdapter) {
        searchResultListFragment.searchResultAdapter = searchResultAdapter;
    }

    public static void injectUserCenter(SearchResultListFragment searchResultListFragment, IUserCenter iUserCenter) {
        searchResultListFragment.userCenter = iUserCenter;
    }

    public SearchResultListFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<SearchResultAdapter> tabAdapter, Provider<SearchMoService> searchService, Provider<IUserCenter> userCenter) {
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.tabAdapter = tabAdapter;
        this.searchService = searchService;
        this.userCenter = userCenter;
    }

    /**
     * Uses the same argument order as the constructor; nothing is read from the Providers until
     * injectMembers.
     */
    public static MembersInjector<SearchResultListFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<SearchResultAdapter> tabAdapter, Provider<SearchMoService> searchService, Provider<IUserCenter> userCenter) {
        return new SearchResultListFragment_MembersInjector(viewModelFactory, blockInjectors, tabAdapter, searchService, userCenter);
    }

    @Override
    public void injectMembers(SearchResultListFragment instance) {
        // The base fragment fields come first and get plain values from get(), not
        // DoubleCheck.lazy wrappers.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, this.blockInjectors.get());
        // The fragment's own three fields are set after the base ones; a throwing Provider leaves
        // the fields after it unset.
        injectTabAdapter(instance, this.tabAdapter.get());
        injectMoservice(instance, this.searchService.get());
        injectUserCenter(instance, this.userCenter.get());
    }
}
