/*
 * Provides the fragment-scoped data layer for the movie item list: ServiceFactory builds
 * MovieListApi, and MovieListDataSource wraps it without any MovieCenter dependency.
 */
package com.ss.android.ugc.live.movie.di

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.movie.model.MovieListApi
import com.ss.android.ugc.live.movie.model.MovieListDataSource

import dagger.Module
import dagger.Provides

@Module
class MovieListModule {
    @PerFragment
    @Provides
    fun provideMovieListRepository(api: MovieListApi): MovieListDataSource {
        return MovieListDataSource(api)
    }

    @PerFragment
    @Provides
    fun provideMovieListApi(retrofit: ServiceFactory): MovieListApi {
        return retrofit.create(MovieListApi::class.java)
    }
}
