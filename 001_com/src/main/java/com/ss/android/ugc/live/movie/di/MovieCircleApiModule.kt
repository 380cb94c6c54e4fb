/*
 * Builds the fragment-scoped network layer for the movie circle list: ServiceFactory creates
 * MovieCircleListApi, which MovieCircleDataSource then wraps together with the MovieCenter
 * binding.
 */
package com.ss.android.ugc.live.movie.di

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.movie.model.MovieCenter
import com.ss.android.ugc.live.movie.model.MovieCircleDataSource
import com.ss.android.ugc.live.movie.model.MovieCircleListApi

import dagger.Module
import dagger.Provides

@Module
class MovieCircleApiModule {

    @PerFragment
    @Provides
    fun provideMovieCircleListApi(retrofit: ServiceFactory): MovieCircleListApi {
        return retrofit.create(MovieCircleListApi::class.java)
    }

    @PerFragment
    @Provides
    fun provideMovieCircleRep(api: MovieCircleListApi, dataCenter: MovieCenter): MovieCircleDataSource {
        return MovieCircleDataSource(api, dataCenter)
    }
}
