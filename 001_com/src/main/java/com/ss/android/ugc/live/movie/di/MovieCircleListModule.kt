/*
 * Contributes MovieCircleListViewModel to the ViewModel multibinding map keyed by its class, so a
 * map-driven factory can build it from the fragment's MovieCircleDataSource.
 */
package com.ss.android.ugc.live.movie.di

import android.arch.lifecycle.ViewModel

import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.live.movie.model.MovieCircleDataSource
import com.ss.android.ugc.live.movie.vm.MovieCircleListViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class MovieCircleListModule {

    @ViewModelKey(MovieCircleListViewModel::class)
    @Provides
    @IntoMap
    fun provideMomentCircleListViewModel(repository: MovieCircleDataSource): ViewModel {
        return MovieCircleListViewModel(repository)
    }
}
