package com.ss.android.ugc.live.community.ban.repository

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.community.ban.model.CircleBanStatusData
import io.reactivex.Observable

/**
 * 圈子封禁用户仓库接口
 * 定义数据层操作的抽象接口
 */
interface CircleBanRepository {

    /**
     * 查询用户封禁状态
     *
     * @param circleId 圈子ID
     * @param encryptedUserId 被查询用户的加密ID
     */
    fun checkBanStatus(circleId: Long, encryptedUserId: String): Observable<CircleBanStatusData>

    /**
     * 封禁用户
     *
     * @param circleId 圈子ID
     * @param encryptedUserId 被封禁用户的加密ID
     * @param banReason 封禁原因文案
     */
    fun banUser(circleId: Long, encryptedUserId: String, banReason: String): Observable<Response<Any>>

}
