/*
 * Holds a paging list of movie circles; start registers the repository's query so paging begins.
 */
package com.ss.android.ugc.live.movie.vm

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.movie.model.MovieCircle
import com.ss.android.ugc.live.movie.model.MovieCircleDataSource

class MovieCircleListViewModel(private val repository: MovieCircleDataSource)
    : PagingViewModel<MovieCircle>()
{
    fun start()
    {
        // Each call registers a new query.
        register(repository.query())
    }
}
