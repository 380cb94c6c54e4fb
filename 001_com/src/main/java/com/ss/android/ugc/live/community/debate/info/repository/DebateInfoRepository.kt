/*
 * Contract for loading debate topic details by id as a stream of unwrapped CircleDebateInfo
 * values.
 */
package com.ss.android.ugc.live.community.debate.info.repository

import com.ss.android.ugc.live.community.debate.info.model.CircleDebateInfo
import io.reactivex.Observable

/**
 * 争鸣话题详情仓库
 */
interface DebateInfoRepository {

    fun queryDebateInfo(debateId: Long) : Observable<CircleDebateInfo>

}
