/*
 * Builds the Dagger subcomponent that injects SearchResultActivityV2, assembling search,
 * suggestion, related-search and room-start bindings into one per-activity graph.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.feed.relatesearch.FeedRelateSearchModule;
import com.ss.android.ugc.live.living.di.RoomStartModule;
import com.ss.android.ugc.live.search.sug.di.SugModule;
import com.ss.android.ugc.live.search.v2.di.SearchModule2;
import com.ss.android.ugc.live.search.v2.view.SearchResultActivityV2;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {SearchResultActivityV2Module.SearchResultActivityV2Subcomponent.class})
public abstract class SearchResultActivityV2Module {

    @PerActivity
    @Subcomponent(modules = {SearchModule2.class, com.ss.android.ugc.live.search.v2.di.SearchActivityModule.class, SugModule.class, FeedRelateSearchModule.class, RoomStartModule.class})
    public interface SearchResultActivityV2Subcomponent extends AndroidInjector<SearchResultActivityV2> {
        @Subcomponent.Factory
        interface SearchResultActivityV2SubcomponentFactory extends AndroidInjector.Factory<SearchResultActivityV2> {
        }
    }
}
