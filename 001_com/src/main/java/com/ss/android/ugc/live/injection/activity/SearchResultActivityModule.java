/*
 * Declares a scoped Dagger subcomponent for SearchResultActivity with no modules of its own.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.search.v2.view.SearchResultActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {SearchResultActivityModule.SearchResultActivitySubcomponent.class})
public abstract class SearchResultActivityModule {

    @PerActivity
    @Subcomponent()
    public interface SearchResultActivitySubcomponent extends AndroidInjector<SearchResultActivity> {
        @Subcomponent.Factory
        interface SearchResultActivitySubcomponentFactory extends AndroidInjector.Factory<SearchResultActivity> {
        }
    }
}
