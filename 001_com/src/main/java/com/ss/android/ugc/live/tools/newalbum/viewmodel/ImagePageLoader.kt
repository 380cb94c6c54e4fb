/*
 * Loads one page of local images for a folder as a paging source, querying on an IO thread and
 * delivering on the main thread. On load more, it reuses the list that MediaSelectManager already
 * returns for the folder, if there is one. Otherwise it queries MediaStoreHelper2 from the shared
 * offset, advances that offset and stores the result back in MediaSelectManager. The offset lives
 * in a caller-supplied IntRef, so it persists across calls.
 */
package com.ss.android.ugc.live.tools.newalbum.viewmodel

import android.content.Context
import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter
import com.ss.android.ugc.live.shortvideo.model.LocalImage
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager
import com.ss.android.ugc.live.tools.album.util.MediaStoreHelper2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

internal class ImagePageLoader(
    private val folderId: String,
    private val context: Context,
    private val limit: Int,
    private val offsetRef: Ref.IntRef
) : ObservableLoader<LocalImage> {

    override fun createObservable(isLoadMore: Boolean, lastTime: Long?, pageIndex: Int): Observable<Pair<List<LocalImage>?, Extra?>> {
        return Observable.create<Pair<List<LocalImage>?, Extra?>> { emitter ->
            var extra: Extra? = null
            var photoList: List<LocalImage>? = MediaSelectManager.getPhotoList(folderId)
            // On load more with a stored list, the offset is set to that list's size instead of
            // querying, and hasMore is forced true.
            if (isLoadMore && photoList != null) {
                offsetRef.element = photoList.size
                extra = Extra().apply {
                    hasMore = true
                    maxTime = System.currentTimeMillis()
                }
            } else {
                val localImages =
                    MediaStoreHelper2.getLocalImages(context, folderId, limit, offsetRef.element)
                photoList = localImages
                if (localImages.isNotEmpty()) {
                    extra = Extra().apply {
                        // A full page means more may exist; for example, limit 30 returning 12
                        // images ends paging.
                        hasMore = localImages.size == limit
                        maxTime = System.currentTimeMillis()
                    }
                    offsetRef.element += localImages.size
                    MediaSelectManager.addPhotoList(folderId, localImages)
                }
            }
            AlogSubmitter.submitAlog("album", "load image ${photoList?.size}")
            emitter.onNext(Pair(photoList, extra))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
