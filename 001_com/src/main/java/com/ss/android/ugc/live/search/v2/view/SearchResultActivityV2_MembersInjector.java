/*
 * Fills the fields of a SearchResultActivityV2 from eight Providers kept since construction.
 * injectMembers first lets ActivityMembersInjector set the base activity's android injector, view
 * model factory and block injector map, then sets the search fields through the static helpers.
 * The factory and the block map are wrapped in DoubleCheck.lazy, so their Providers are read only
 * when the activity first asks for them, and the result is then cached. Each other Provider is
 * read once per injection. Several Provider names differ from the fields they fill, for example
 * goSearch fills sugSearchSource and searchBoxWordManager fills searchBoxViewModel.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;
import com.ss.android.ugc.live.search.sug.adapter.SugAdapter;
import com.ss.android.ugc.live.search.sug.source.SugSource;
import com.ss.android.ugc.live.search.v2.SearchBoxWordManager;
import com.ss.android.ugc.live.search.v2.viewmodel.SearchTipViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class SearchResultActivityV2_MembersInjector implements MembersInjector<SearchResultActivityV2> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
    /**
     * Map from each LightBlock subclass to the Provider of its MembersInjector, handed to the
     * activity lazily.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;
    private final Provider<SugSource> goSearch;
    private final Provider<SearchBoxWordManager> searchBoxWordManager;
    /**
     * Supplies the UrlSchemeHandler that injectSchemaHelper writes into schemeOpener.
     */
    private final Provider<UrlSchemeHandler> schemaHelper;
    private final Provider<SearchTipViewModel> searchTipViewModel;
    private final Provider<SugAdapter> sugAdapter;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    /**
     * These static helpers assign the activity's fields directly, so they need no injector
     * instance and the fields must be reachable from this package.
     */
    public static void injectGoSearch(SearchResultActivityV2 searchResultActivityV2, SugSource sugSearchSource) {
        searchResultActivityV2.sugSearchSource = sugSearchSource;
    }

    public static void injectMSearchTipViewModel(SearchResultActivityV2 searchResultActivityV2, SearchTipViewModel searchTipViewModel) {
        searchResultActivityV2.searchTipViewModel = searchTipViewModel;
    }

    public static void injectSchemaHelper(SearchResultActivityV2 searchResultActivityV2, UrlSchemeHandler schemeOpener) {
        searchResultActivityV2.schemeOpener = schemeOpener;
    }

    public static void injectSearchBoxWordManager(SearchResultActivityV2 searchResultActivityV2, SearchBoxWordManager searchBoxViewModel) {
        searchResultActivityV2.searchBoxViewModel = searchBoxViewModel;
    }

    public static void injectSugAdapter(SearchResultActivityV2 searchResultActivityV2, SugAdapter sugAdapter) {
        searchResultActivityV2.sugAdapter = sugAdapter;
    }

    /**
     * Takes its arguments in constructor order and only stores the Providers; none is read until
     * injectMembers runs.
     */
    public static MembersInjector<SearchResultActivityV2> create(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<SugAdapter> sugAdapter, Provider<SugSource> goSearch, Provider<SearchTipViewModel> searchTipViewModel, Provider<SearchBoxWordManager> searchBoxWordManager, Provider<UrlSchemeHandler> schemaHelper) {
        return new SearchResultActivityV2_MembersInjector(androidInjector, viewModelFactory, blockInjectors, sugAdapter, goSearch, searchTipViewModel, searchBoxWordManager, schemaHelper);
    }

    @Override
    public void injectMembers(SearchResultActivityV2 instance) {
        // The DispatchingAndroidInjector is fetched eagerly, unlike the two lazily wrapped values
        // that follow.
        ActivityMembersInjector.injectAndroidInjector(instance, this.androidInjector.get());
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(this.viewModelFactory));
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(this.blockInjectors));
        // The five search fields are set in this order. If a Provider throws here, the fields
        // after it stay unset while the earlier ones are already assigned.
        injectSugAdapter(instance, this.sugAdapter.get());
        injectGoSearch(instance, this.goSearch.get());
        injectMSearchTipViewModel(instance, this.searchTipViewModel.get());
        injectSearchBoxWordManager(instance, this.searchBoxWordManager.get());
        injectSchemaHelper(instance, this.schemaHelper.get());
    }

    public SearchResultActivityV2_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<SugAdapter> sugAdapter, Provider<SugSource> goSearch, Provider<SearchTipViewModel> searchTipViewModel, Provider<SearchBoxWordManager> searchBoxWordManager, Provider<UrlSchemeHandler> schemaHelper) {
        this.androidInjector = androidInjector;
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.sugAdapter = sugAdapter;
        this.goSearch = goSearch;
        this.searchTipViewModel = searchTipViewModel;
        this.searchBoxWordManager = searchBoxWordManager;
        this.schemaHelper = schemaHelper;
    }
}
