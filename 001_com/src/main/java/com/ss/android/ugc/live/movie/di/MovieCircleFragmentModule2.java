/*
 * Registers a per-fragment subcomponent that injects MovieCircleFragment, drawing its bindings
 * from the API, list and circle modules named in the Subcomponent annotation.
 */
package com.ss.android.ugc.live.movie.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.movie.view.MovieCircleFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {MovieCircleFragmentModule2.MovieCircleFragmentSubcomponent.class}) public abstract class MovieCircleFragmentModule2 {
  // Under PerFragment, scoped bindings are cached per subcomponent instance, so each injected
  // fragment gets its own set.
  @PerFragment @Subcomponent(modules = {MovieCircleApiModule.class, MovieCircleListModule.class, MovieCircleModule.class})
  public static interface MovieCircleFragmentSubcomponent extends AndroidInjector<MovieCircleFragment>{
    // The factory lets the fragment instance be passed in when its subcomponent is created.
    @Subcomponent.Factory
    public static abstract interface MovieCircleFragmentSubcomponentFactory extends AndroidInjector.Factory<MovieCircleFragment> {}
  }
}
