/*
 * Builds a paged image listing for a folder and registers it with PagingViewModel. loadImg creates
 * a new ImagePageLoader with a fresh zero offset on each call, so every call starts from the
 * folder's first image. The page config uses limit for the initial size, the page size and the
 * prefetch distance, with placeholders off.
 */
package com.ss.android.ugc.live.tools.newalbum.viewmodel

import android.arch.paging.PagedList
import android.content.Context
import com.ss.android.ugc.core.cache.CacheKeys
import com.ss.android.ugc.core.cache.DefaultCache
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.LiveDataWithCacheBuilder
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.shortvideo.model.LocalImage
import kotlin.jvm.internal.Ref

class LocalImgViewModel: PagingViewModel<LocalImage>() {
    fun loadImg(folderId: String, context: Context, limit: Int) {
        val pagingListing = createPagedImages(folderId, context, limit)
        register(pagingListing)
    }

    private fun createPagedImages(
        folderId: String,
        context: Context,
        limit: Int
    ): PagingListing<LocalImage> {
        // The offset IntRef starts at 0 and is held only by this loader, which advances it as
        // pages load.
        val keyedPagingController = LiveDataWithCacheBuilder<LocalImage>()
            .cache(CacheKeys(), DefaultCache())
            .cacheKey(CacheKeys.key())
            .loadMoreCallback(ImagePageLoader(folderId, context, limit, Ref.IntRef().apply { element = 0 }))
            .pageConfig(
                PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(limit)
                .setPageSize(limit)
                .setPrefetchDistance(limit)
                .build()
        ).build()
        return keyedPagingController
    }
}
