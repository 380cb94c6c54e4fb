/*
 * Registers a per-activity Dagger subcomponent that injects MovieCircleActivity from
 * MovieCircleFragmentModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.movie.di.MovieCircleFragmentModule;
import com.ss.android.ugc.live.movie.view.MovieCircleActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MovieCircleModule.MovieCircleSubcomponent.class)
public abstract class MovieCircleModule {

    @PerActivity
    @Subcomponent(modules = {
            MovieCircleFragmentModule.class
    })
    public interface MovieCircleSubcomponent extends AndroidInjector<MovieCircleActivity> {

        // Dagger locates this factory by its annotation rather than its name, so the different
        // capitalisation of SubComponent has no effect on code generation.
        @Subcomponent.Factory
        interface MovieCircleSubComponentFactory extends AndroidInjector.Factory<MovieCircleActivity> {
        }
    }

}
