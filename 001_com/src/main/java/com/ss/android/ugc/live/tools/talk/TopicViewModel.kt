/*
 * Loads topic data through ITopicRecommendApi and publishes the results in NextLiveData fields for
 * observers. Each fetch runs its request on the io scheduler, delivers on the main thread, and
 * registers the subscription with RxViewModel. A list fetch fills both the topic list and the
 * guide data, and a single-topic fetch fills topicLiveData. Failures from either fetch go to
 * topicError.
 */
package com.ss.android.ugc.live.tools.talk

import com.bytedance.ies.sdk.widgets.NextLiveData
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.shortvideo.rxutils.RxViewModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class TopicViewModel : RxViewModel() {

    /**
     * 具有修改权限和暴露权限的LiveData
     */
    val topicListLiveData = NextLiveData<List<RecommendTopicModel>>()

    val topicLiveData = NextLiveData<RecommendTopicModel>()

    val topicGuideData = NextLiveData<TopicGuideModel>()

    val topicError = NextLiveData<Throwable>()

    /**
     * Built on first use, so the service is only looked up once a fetch runs.
     */
    private val topicApi by lazy {
        EnvUtils.graph().liveStreamService.createApi(ITopicRecommendApi::class.java)
    }

    fun fetchTopicList() {
        register(topicApi.getTopicList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    topicListLiveData.postValue(it.topicList)
                    // The guide data is nested under the response's information field.
                    topicGuideData.postValue(it.information.topicGuideModel)
                },
                {
                    topicError.postValue(it)
                }))
    }

    fun fetchTopicById(topicId: String) {
        register(topicApi.getTopicById(topicId)
            .map(TopicDataMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    topicLiveData.postValue(it)
                },
                {
                    topicError.postValue(it)
                })
        )
    }

    /**
     * Unwraps the Response so subscribers receive the bare topic model.
     */
    private object TopicDataMapper : Function<Response<RecommendTopicModel>, RecommendTopicModel> {
        override fun apply(it: Response<RecommendTopicModel>): RecommendTopicModel = it.data
    }
}
