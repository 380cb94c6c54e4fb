/*
 * Runs the time-album build on an IO thread, then publishes the models or the failure to two
 * observable fields on the main thread.
 */
package com.ss.android.ugc.live.tools.flowmemory.viewmodel

import android.content.Context
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.ss.android.ugc.live.shortvideo.flowmemory.generate.ITimeAlbumBuild
import com.ss.android.ugc.live.shortvideo.model.FlowMemoryModel
import com.ss.android.ugc.live.shortvideo.rxutils.RxViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class TimeAlbumViewModel(private val timeAlbumBuild: ITimeAlbumBuild) : RxViewModel() {

    /**
     * Receives each list emitted by the build, while failures go only to timeAlbumError.
     */
    val timeAlbumLiveData = NextLiveData<List<FlowMemoryModel>>()
    val timeAlbumError = NextLiveData<Throwable>()

    fun buildTimeAlbum(context: Context) {
        // The subscription goes to register rather than being dropped, and each call starts a new
        // build.
        register(this.timeAlbumBuild
            .buildTimeAlbum(context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                timeAlbumLiveData.postValue(it)
            }, Consumer {
                timeAlbumError.postValue(it)
            })
        )
    }
}
