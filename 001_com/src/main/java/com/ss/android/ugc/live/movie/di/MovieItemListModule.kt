/*
 * Registers MovieItemListViewModel in the ViewModel multibinding map under its class key, building
 * it from the fragment-scoped MovieListDataSource.
 */
package com.ss.android.ugc.live.movie.di

import android.arch.lifecycle.ViewModel

import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.live.movie.model.MovieListDataSource
import com.ss.android.ugc.live.movie.vm.MovieItemListViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class MovieItemListModule {

    @ViewModelKey(MovieItemListViewModel::class)
    @Provides
    @IntoMap
    fun provideMomentCircleListViewModel(repository: MovieListDataSource): ViewModel {
        return MovieItemListViewModel(repository)
    }
}
