/*
 * Holds the player's toggle flags and the collect/uncollect state for one video as LiveData.
 * collectVideo sends a collect or cancel request only when the requested state differs from
 * collectState. The request runs on the IO scheduler and its result is delivered on the main
 * thread. The success callbacks then store the server's toast text, commit the new state and show
 * the toast. On failure the error goes to ApiErrorHelper and collectState keeps its old value.
 */
package com.ss.android.ugc.live.horizentalplayer.functions.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.horizentalplayer.api.VideoCheckOperateApi
import com.ss.android.ugc.live.horizentalplayer.model.ToastData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class VideoFunctionOperatorViewModel(var api:VideoCheckOperateApi): RxViewModel() {
    var collectResposne = MutableLiveData<String>()
    var collectState = MutableLiveData<Boolean>()
    var isMirrorPlay = MutableLiveData<Boolean>()
    var isSlowPlay = MutableLiveData<Boolean>()
    var isDowloadVideo = MutableLiveData<Boolean>()

    /**
     * Flips the flag, and a null flag counts as off: null becomes true, true becomes false, false
     * becomes true.
     */
    fun triggerSwitch(tag:MutableLiveData<Boolean>) {
        if (tag.value != null && tag.value != false) {
            tag.value = false
        } else {
            tag.value = true
        }
    }

    fun collectVideo(id:String, state:Boolean, collectNameSpace:String = "", personNameSpace:String = "") {

        // collectState starts as null, so the first call sends a request for either true or false.
        // After that, a repeated request for the current state sends nothing.
        if (state != collectState.value) {
            if (state) {
                // The subscription is passed to register so the RxViewModel base class keeps it.
                register(api.collectVideo(id, collectNameSpace, personNameSpace)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CollectCallBack(state), CollectErrorHandler))

            } else {
                register(api.cancelCollectVideo(id, collectNameSpace, personNameSpace)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CancelCollectCallBack(state), CancelCollectErrorHandler))
            }
        }
    }

    /**
     * collectState is set only here, after the server confirms, so the UI never shows the new
     * state on its own. An empty toast is still stored in collectResposne but is not shown.
     */
    private inner class CollectCallBack(val state: Boolean): Consumer<Response<ToastData>> {
        override fun accept(t: Response<ToastData>?) {
            t?.let {
                collectResposne.value = it.data.toast
                collectState.value = state
                if (!TextUtils.isEmpty(it.data.toast)) {
                    IESUIUtils.displayToast(
                            GraphProvider.combinationGraph().activityMonitor().currentActivity(),
                            it.data.toast
                    )
                }
            }
        }
    }

    /**
     * Leaves collectState as it was and shows the failure against whatever activity is current at
     * that moment.
     */
    private object CollectErrorHandler: Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            ApiErrorHelper.handleException(GraphProvider.combinationGraph().activityMonitor().currentActivity(),t)
        }
    }


    /**
     * Does the same work as CollectCallBack; the state passed in is false.
     */
    private inner class CancelCollectCallBack(val state: Boolean): Consumer<Response<ToastData>> {
        override fun accept(t: Response<ToastData>?) {
            t?.let {
                collectResposne.value = it.data.toast
                collectState.value = state
                if (!TextUtils.isEmpty(it.data.toast)) {
                    IESUIUtils.displayToast(
                            GraphProvider.combinationGraph().activityMonitor().currentActivity(),
                            it.data.toast
                    )
                }
            }
        }
    }

    private object CancelCollectErrorHandler: Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            ApiErrorHelper.handleException(GraphProvider.combinationGraph().activityMonitor().currentActivity(),t)
        }
    }

    /**
     * isSlowPlay starts as false, while the other flags stay null until set; triggerSwitch treats
     * null as off.
     */
    init {
        isSlowPlay.value = false
    }
}
