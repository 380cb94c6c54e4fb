/*
 * Gives RecommendUserActivity a Dagger subcomponent whose extra bindings come from
 * RecommendUserModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.follow.recommend.RecommendUserActivity;
import com.ss.android.ugc.live.follow.recommend.RecommendUserModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {RecommendUserActivityModule.RecommendUserActivitySubcomponent.class})
public abstract class RecommendUserActivityModule {

    // Objects bound as @PerActivity are made once for each subcomponent the factory creates, and
    // every field injected into that one activity shares them.
    @PerActivity
    @Subcomponent(modules = {RecommendUserModule.class})
    public interface RecommendUserActivitySubcomponent extends AndroidInjector<RecommendUserActivity> {
        @Subcomponent.Factory
        interface RecommendUserActivitySubcomponentFactory extends AndroidInjector.Factory<RecommendUserActivity> {
        }
    }
}
