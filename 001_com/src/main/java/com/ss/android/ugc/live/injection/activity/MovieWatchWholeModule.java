/*
 * Registers a per-activity Dagger subcomponent with no modules that injects
 * MovieWatchWholeActivity.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.movie.view.MovieWatchWholeActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MovieWatchWholeModule.MovieWatchWholeSubcomponent.class)
public abstract class MovieWatchWholeModule {

    /**
     * An empty Subcomponent annotation still creates a scoped graph; its fields resolve only from
     * ancestors and from the activity passed to the factory.
     */
    @PerActivity
    @Subcomponent()
    public interface MovieWatchWholeSubcomponent extends AndroidInjector<MovieWatchWholeActivity> {
        @Subcomponent.Factory
        interface MovieWatchWholeSubcomponentFactory extends AndroidInjector.Factory<MovieWatchWholeActivity> {}
    }
}
