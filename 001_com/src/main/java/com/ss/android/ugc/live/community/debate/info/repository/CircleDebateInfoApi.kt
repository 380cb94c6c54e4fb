/*
 * Declares the HTTP GET that fetches one debate topic's details, returned as an Observable of the
 * server's wrapped response.
 */
package com.ss.android.ugc.live.community.debate.info.repository

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.community.debate.info.model.CircleDebateInfo
import io.reactivex.Observable

/**
 * 圈子争鸣话题详情页接口
 */
interface CircleDebateInfoApi {

    /**
     * The id is sent as the topic_id query parameter.
     */
    @GET("/hotsoon/circle/get_topic_info/")
    fun queryDebateInfo(@Query("topic_id") debateId: Long) : Observable<Response<CircleDebateInfo>>
}
