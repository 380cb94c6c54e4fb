/*
 * A paging view model listing media for one movie list, whose query is keyed by the id passed to
 * start.
 */
package com.ss.android.ugc.live.movie.vm

import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.movie.model.MovieListDataSource

class MovieItemListViewModel(private val repo: MovieListDataSource)
    : PagingViewModel<Media>()
{
    fun start(id: Long)
    {
        // The id goes straight into the repository query.
        register(repo.query(id))
    }
}
