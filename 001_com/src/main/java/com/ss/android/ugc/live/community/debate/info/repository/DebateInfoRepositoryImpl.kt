/*
 * Fetches debate details through CircleDebateInfoApi, drops the Response wrapper and moves
 * delivery to the Android main thread.
 */
package com.ss.android.ugc.live.community.debate.info.repository

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.community.debate.info.model.CircleDebateInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * 争鸣话题详情仓库实现类
 */
class DebateInfoRepositoryImpl(private val api: CircleDebateInfoApi) : DebateInfoRepository {

    override fun queryDebateInfo(debateId: Long): Observable<CircleDebateInfo> {
        // The request and the mapping run on an IO thread; observeOn hands emissions to the main
        // thread, so subscribers can update UI state.
        return api.queryDebateInfo(debateId)
                .map(ResponseMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private object ResponseMapper : Function<Response<CircleDebateInfo>, CircleDebateInfo> {
        override fun apply(it: Response<CircleDebateInfo>): CircleDebateInfo {
            // Only the data field is kept; the rest of the Response is dropped.
            return it.data
        }
    }
}
