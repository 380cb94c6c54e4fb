/*
 * Loads local videos off the main thread and publishes the list through a LiveData field for the
 * album UI.
 */
package com.ss.android.ugc.live.tools.album.ui

import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.live.shortvideo.model.MediaModel
import com.ss.android.ugc.live.shortvideo.rxutils.RxViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LocalVideoViewModel : RxViewModel() {
    var videoListLiveData: MutableLiveData<ArrayList<MediaModel>> = MutableLiveData()

    fun scanLocalVideo() {
        // Scanning runs on the io scheduler, and the subscription is passed to register from
        // RxViewModel.
        register(Observable.create(VideoScanner).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Setting value directly needs the main thread, which observeOn guarantees.
                    videoListLiveData.value = it
                })
    }
}
