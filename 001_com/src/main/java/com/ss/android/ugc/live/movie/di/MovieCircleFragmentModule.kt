/*
 * Declares the Dagger subcomponent that injects MovieCircleFragment, installing the API, ViewModel
 * and view holder modules under PerFragment so scoped bindings are created once per injected
 * fragment.
 */
package com.ss.android.ugc.live.movie.di

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.movie.view.MovieCircleFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MovieCircleFragmentModule {

    @PerFragment
    @ContributesAndroidInjector(modules = [(MovieCircleApiModule::class), (MovieCircleListModule::class), (MovieCircleModule::class)])
    abstract fun contributeMovieCircleFragment(): MovieCircleFragment
}
