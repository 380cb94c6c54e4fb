/*
 * Registers a per-activity Dagger subcomponent that injects MovieItemActivity from
 * MovieItemFragmentModule, in parallel with the movie-circle subcomponent.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.movie.di.MovieItemFragmentModule;
import com.ss.android.ugc.live.movie.view.MovieItemActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MovieItemModule.MovieItemSubcomponent.class)
public abstract class MovieItemModule {

    /**
     * Each MovieItemActivity gets its own subcomponent instance, so its PerActivity objects are
     * never shared with a MovieCircleActivity.
     */
    @PerActivity
    @Subcomponent(modules = {
            MovieItemFragmentModule.class
    })
    public interface MovieItemSubcomponent extends AndroidInjector<MovieItemActivity> {

        @Subcomponent.Factory
        interface MovieItemSubComponentFactory extends AndroidInjector.Factory<MovieItemActivity> {
        }
    }

}
