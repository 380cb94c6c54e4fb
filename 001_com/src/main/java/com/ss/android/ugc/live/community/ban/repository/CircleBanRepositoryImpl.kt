/*
 * Forwards ban-status queries and ban requests to CircleBanApi. Each network call runs on the io
 * scheduler and its result is delivered on the Android main thread, so subscribers can update
 * views directly.
 */
package com.ss.android.ugc.live.community.ban.repository

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.community.ban.model.CircleBanStatusData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 圈子封禁用户仓库实现类
 * 负责与后端 API 交互，提供数据访问能力
 */
class CircleBanRepositoryImpl(
    private val api: CircleBanApi
) : CircleBanRepository {

    /**
     * Only the data field of the API response is emitted; the rest of the response is dropped
     * here.
     */
    override fun checkBanStatus(circleId: Long, encryptedUserId: String): Observable<CircleBanStatusData> {
        return api.checkBanStatus(circleId, encryptedUserId)
            .map { it.data }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike checkBanStatus, this returns the whole Response for callers to inspect.
     */
    override fun banUser(circleId: Long, encryptedUserId: String, banReason: String): Observable<Response<Any>> {
        return api.banUser(circleId, encryptedUserId, banReason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
