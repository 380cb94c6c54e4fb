/*
 * Fetches a hashtag's share info and hands callers only the unwrapped payload, delivered on the
 * Android main thread.
 */
package com.ss.android.ugc.live.hashtag.union.share

import com.ss.android.ugc.core.model.Response

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

class HashTagShareInfoRepository(val api: HashTagShareInfoApi) {
    fun queryInfo(id: Long): Observable<HashTagShareInfo> {
        // The request runs on the IO scheduler; a response with null data is dropped by the
        // filter, so the stream completes without emitting.
        return api.getShareInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(HasDataPredicate)
                .map(ExtractDataFunction)
    }

    private object HasDataPredicate : Predicate<Response<HashTagShareInfo>> {
        override fun test(it: Response<HashTagShareInfo>): Boolean {
            return it.data != null
        }
    }

    private object ExtractDataFunction : Function<Response<HashTagShareInfo>, HashTagShareInfo> {
        override fun apply(it: Response<HashTagShareInfo>): HashTagShareInfo {
            // Relies on the filter having run first; placing map before filter would pass null
            // downstream.
            return it.data
        }
    }
}
