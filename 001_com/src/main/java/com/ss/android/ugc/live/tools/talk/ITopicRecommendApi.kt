/*
 * Declares the HTTP endpoints for loading one topic by its id and the recommended topic list.
 */
package com.ss.android.ugc.live.tools.talk

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response

import io.reactivex.Observable

interface ITopicRecommendApi {

    @GET("/hotsoon/videochat/get_topic_info/")
    fun getTopicById(@Query("topic_id") topicId: String): Observable<Response<RecommendTopicModel>>

    /**
     * Unlike getTopicById, the list call returns its model without the Response wrapper.
     */
    @GET("/hotsoon/videochat/get_recommended_topic_list/")
    fun getTopicList(): Observable<TopicListModel>
}
