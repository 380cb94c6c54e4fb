/*
 * Loads one video's Media from the API and publishes it through mediaInfo on the main thread.
 * Errors go to ApiErrorHelper, and a response with no media leaves mediaInfo unchanged.
 */
package com.ss.android.ugc.live.horizentalplayer.viewmodels

import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.horizentalplayer.api.VideoCheckOperateApi
import com.ss.android.ugc.live.horizentalplayer.model.MediaData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class VideoInfoViewModel(var api:VideoCheckOperateApi): RxViewModel() {
    var mediaInfo = MutableLiveData<Media>()

    fun getMediaInfo(id:String, collectNameSpace:String = "", personNameSpace:String = "") {
        // No subscribeOn is applied here, so the request runs on whatever scheduler the api
        // observable uses; only the result is moved to the main thread.
        register(api.getVideoInfo(id, collectNameSpace, personNameSpace)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetMessageCallBack(), VideoInfoErrorHandler))
    }

    private object VideoInfoErrorHandler: Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            ApiErrorHelper.handleException(GraphProvider.combinationGraph().activityMonitor().currentActivity(),t)
        }
    }

    private inner class GetMessageCallBack : Consumer<Response<MediaData>> {
        override fun accept(t: Response<MediaData>) {
            // Only a non-null media replaces the current value, so an empty response keeps the
            // previously shown media.
            t.data?.media?.let {
                mediaInfo.value = t.data.media
            }
        }
    }
}
