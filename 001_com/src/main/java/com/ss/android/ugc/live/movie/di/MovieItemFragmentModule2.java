/*
 * Registers a per-fragment subcomponent that injects MovieItemFragment, taking its bindings from
 * the list, item list and item modules named in the Subcomponent annotation.
 */
package com.ss.android.ugc.live.movie.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.movie.view.MovieItemFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {MovieItemFragmentModule2.MovieItemFragmentSubcomponent.class}) public abstract class MovieItemFragmentModule2 {
  // Under PerFragment, scoped bindings are cached per subcomponent instance, meaning one set per
  // injected fragment.
  @PerFragment @Subcomponent(modules = {MovieListModule.class, MovieItemListModule.class, MovieItemModule.class})
  public static interface MovieItemFragmentSubcomponent extends AndroidInjector<MovieItemFragment>{
    // The factory passes the fragment instance in when the subcomponent is created.
    @Subcomponent.Factory
    public static abstract interface MovieItemFragmentSubcomponentFactory extends AndroidInjector.Factory<MovieItemFragment> {}
  }
}
