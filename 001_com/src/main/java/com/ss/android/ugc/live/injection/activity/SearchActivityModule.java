/*
 * Creates the scoped Dagger subcomponent that injects SearchActivity, combining search,
 * follow-adapter and search view-holder modules.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.search.SearchActivity;
import com.ss.android.ugc.live.search.di.FollowAdapterModule;
import com.ss.android.ugc.live.search.di.SearchModule;
import com.ss.android.ugc.live.search.di.SearchViewHolderModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This SearchActivityModule, in the injection package, is a different class from the search.v2.di
 * SearchActivityModule that the v2 search subcomponents install.
 */
@Module(subcomponents = {SearchActivityModule.SearchActivitySubcomponent.class})
public abstract class SearchActivityModule {

    @PerActivity
    @Subcomponent(modules = {SearchModule.class, FollowAdapterModule.class, SearchViewHolderModule.class})
    public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {
        @Subcomponent.Factory
        interface SearchActivitySubcomponentFactory extends AndroidInjector.Factory<SearchActivity> {
        }
    }
}
