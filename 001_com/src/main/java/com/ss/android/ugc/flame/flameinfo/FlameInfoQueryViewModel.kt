/*
 * Loads the current user's flame earnings on an IO thread and posts them to flameInfo on the main
 * thread for observers. Each queryInfo call builds a new subscription and passes it to register
 * from RxViewModel. Errors go to one shared handler instead of the LiveData.
 */
package com.ss.android.ugc.flame.flameinfo

import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.flameapi.earnings.FlameEarnings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FlameInfoQueryViewModel(
    var api: FlameInfoApi
) : RxViewModel() {

    val flameInfo: MutableLiveData<FlameEarnings> = MutableLiveData<FlameEarnings>()

    fun queryInfo() {
        register(
            api.getSelfFlameInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Response<FlameEarnings>> {
                    // Only the data field of the response is posted; any other fields of the
                    // Response are dropped here.
                    flameInfo.value = it.data
                },
                FlameInfoQueryViewModel.ErrorConsumer
            )
        )
    }

    /**
     * A stateless singleton error handler. It reports failures through ApiErrorHelper using the
     * context taken from the combination graph, not one held by this ViewModel.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            ApiErrorHelper.handleException(GraphProvider.combinationGraph().context(), t)
        }
    }
}
