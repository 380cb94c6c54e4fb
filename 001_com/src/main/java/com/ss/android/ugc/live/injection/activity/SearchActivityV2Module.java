package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.living.di.RoomStartModule;
import com.ss.android.ugc.live.search.v2.di.SearchModule2;
import com.ss.android.ugc.live.search.v2.view.SearchActivityV2;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {SearchActivityV2Module.SearchActivityV2Subcomponent.class})
public abstract class SearchActivityV2Module {

    // SearchModule2 and the search v2 SearchActivityModule recur in other search subcomponents,
    // and each instance of this one keeps separate @PerActivity objects for its own activity.
    @PerActivity
    @Subcomponent(modules = {SearchModule2.class, com.ss.android.ugc.live.search.v2.di.SearchActivityModule.class, RoomStartModule.class})
    public interface SearchActivityV2Subcomponent extends AndroidInjector<SearchActivityV2> {
        @Subcomponent.Factory
        interface SearchActivityV2SubcomponentFactory extends AndroidInjector.Factory<SearchActivityV2> {
        }
    }
}
