/*
 * Fetches a topic by id through a Retrofit API and publishes either the topic or the error through
 * two NextLiveData fields. The request runs on the IO scheduler, delivers on the main thread, and
 * its subscription is passed to RxViewModel's register.
 */
package com.ss.android.ugc.live.shortvideo.topic

import com.bytedance.ies.sdk.widgets.NextLiveData
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.media.VideoChatTopicInfo
import com.ss.android.ugc.core.network.provider.NetworkComponent
import com.ss.android.ugc.core.rxutils.RxViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class HostTopicViewModel : RxViewModel() {
    val topicLiveData = NextLiveData<VideoChatTopicInfo>()
    val topicError = NextLiveData<Throwable>()

    /**
     * Created on first use from NetworkComponent's Retrofit instance, so the API is built only
     * when a fetch happens.
     */
    private val topicApi: HostTopicApi by lazy {
        GraphProvider.binding(NetworkComponent::class.java).retrofit().create(HostTopicApi::class.java)
    }

    fun fetchTopicById(topicId: String?) {
        // The response is unwrapped to its data field; if that is null, RxJava's map fails and the
        // error goes to topicError instead.
        register(
                topicApi.getTopicById(topicId)
                        .map(Function { it.data })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { topicLiveData.postValue(it) },
                                { topicError.postValue(it) }
                        )
        )
    }
}
