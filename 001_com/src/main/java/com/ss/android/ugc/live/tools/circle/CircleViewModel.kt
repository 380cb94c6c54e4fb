/*
 * Loads the recent-circles list through CircleService and publishes the outcome through LiveData:
 * data goes to recommenListLiveData and errors go to recommenListError.
 */
package com.ss.android.ugc.live.tools.circle

import android.arch.lifecycle.MutableLiveData

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.shortvideo.model.Circle
import com.ss.android.ugc.live.shortvideo.rxutils.RxViewModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class CircleViewModel : RxViewModel() {

    var recommenListLiveData: MutableLiveData<ArrayList<Circle>> = MutableLiveData()
    var recommenListError:  MutableLiveData<Throwable> = MutableLiveData()

    /**
     * The request runs on the io scheduler and results arrive on the main thread, where LiveData
     * values may be set directly. The subscription is passed to register, and each call starts a
     * new request.
     */
    fun fetCircleRecommendList() {
        register(EnvUtils.liveStreamService().createApi(CircleService::class.java)
                .getRecentCircles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Response<ArrayList<Circle>>> { response ->
                    recommenListLiveData.value = response.data
                }, Consumer<Throwable> { e->
                    recommenListError.value = e
                })

        )
    }
}
