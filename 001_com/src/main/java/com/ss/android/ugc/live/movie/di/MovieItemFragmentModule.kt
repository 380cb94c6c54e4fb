/*
 * Declares the PerFragment subcomponent that injects MovieItemFragment, installing the list data,
 * item ViewModel and item view holder modules; the injected fragment instance is also bound there.
 */
package com.ss.android.ugc.live.movie.di

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.movie.view.MovieItemFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MovieItemFragmentModule {
    @PerFragment
    @ContributesAndroidInjector(modules = [MovieListModule::class, MovieItemListModule::class, MovieItemModule::class])
    abstract fun contributeMovieItemFragment(): MovieItemFragment
}
