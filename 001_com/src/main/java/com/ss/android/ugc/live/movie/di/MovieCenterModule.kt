/*
 * Supplies the MovieCenter binding as a new MovieCenterImpl; the PerApplication scope makes the
 * owning component build it once and reuse it.
 */
package com.ss.android.ugc.live.movie.di

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.live.movie.model.MovieCenter
import com.ss.android.ugc.live.movie.model.MovieCenterImpl

import dagger.Module
import dagger.Provides

@Module
class MovieCenterModule {
    @PerApplication
    @Provides
    fun provideMovieCenter(): MovieCenter {
        return MovieCenterImpl()
    }
}
