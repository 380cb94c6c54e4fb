/*
 * Requests profile share info on the io scheduler and emits it on the main thread. Responses whose
 * data is null are filtered out, so such a request completes without emitting anything. The
 * remaining responses are unwrapped to their data.
 */
package com.ss.android.ugc.live.profile.share

import com.ss.android.ugc.core.model.Response

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

class ProfileShareInfoRepository(val api: ProfileShareInfoApi) {
    fun queryInfo(id: String): Observable<ProfileShareInfo> =
            api.getShareInfo(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(NonNullResponsePredicate)
                    .map(ShareInfoExtractor)

    private object NonNullResponsePredicate : Predicate<Response<ProfileShareInfo>> {
        override fun test(it: Response<ProfileShareInfo>) = it.data != null
    }

    /**
     * Runs only after the null check above, so data is non-null here.
     */
    private object ShareInfoExtractor : Function<Response<ProfileShareInfo>, ProfileShareInfo> {
        override fun apply(it: Response<ProfileShareInfo>): ProfileShareInfo = it.data
    }
}
