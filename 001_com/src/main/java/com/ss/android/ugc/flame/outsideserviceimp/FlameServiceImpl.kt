/*
 * Sends flames and reads the user's flame earnings through Retrofit APIs, reporting send results
 * to a single pending callback. getInstance caches one service per activity. init wires
 * forever-observers on the send ViewModel: a success shows a push toast when one is valid, then
 * each outcome goes to the stored callback, which is cleared after one use. clearReasource drops
 * the callback and the cached instance.
 */
package com.ss.android.ugc.flame.outsideserviceimp

import android.arch.lifecycle.Observer
import android.support.v4.app.FragmentActivity
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.operators.base.LifecycleOperator
import com.ss.android.ugc.flame.flameinfo.FlameInfoApi
import com.ss.android.ugc.flame.flamepannel.FlamePannelApi
import com.ss.android.ugc.flame.flamepannel.viewmodel.FlameSendViewModel
import com.ss.android.ugc.flame.util.FlamePushToast
import com.ss.android.ugc.flameapi.animation.FlameCallback
import com.ss.android.ugc.flameapi.api.FlameRequestApi
import com.ss.android.ugc.flameapi.earnings.FlameEarnings
import io.reactivex.Observable

class FlameServiceImpl(activity: FragmentActivity): LifecycleOperator(activity), FlameRequestApi {
    private lateinit var flamePannelApi: FlamePannelApi
    private lateinit var flameInfoApi: FlameInfoApi
    private lateinit var flameSendViewModel: FlameSendViewModel
    /**
     * Only one callback is held; a second sendFlame before a result replaces the first, and the
     * earlier caller is never notified.
     */
    var iFlameSend: FlameCallback? = null

    companion object {
        var service: FlameServiceImpl? = null
        fun getInstance(activity: FragmentActivity): FlameRequestApi{
            if (service == null) {
                service = FlameServiceImpl(activity)
            } else {
                // Compares the cached service's activity with the one passed; a mismatch builds a
                // fresh service with its own APIs and observers.
                if (service?.activity != activity) {
                    service = FlameServiceImpl(activity)
                }
            }
            return service!!
        }
    }

    override fun clearReasource(){
        iFlameSend = null
        service = null
    }

    init {
        flamePannelApi = GraphProvider.combinationGraph().provideRetrofitDelegate().create(FlamePannelApi::class.java)
        flameInfoApi = GraphProvider.combinationGraph().provideRetrofitDelegate().create(FlameInfoApi::class.java)
        flameSendViewModel = FlameSendViewModel(flamePannelApi)
        // observeForever is not bound to any lifecycle, so these observers stay registered while
        // the ViewModel lives.
        flameSendViewModel.sendStru.observeForever(Observer { t ->
            if (t?.push != null && t.push!!.isValid) {
                FlamePushToast.showFlamePush(activity, t.push)
            }
            iFlameSend?.sendSuccess(t)
            iFlameSend = null
        })
        flameSendViewModel.errorInfo.observeForever(Observer { t ->
            iFlameSend?.sendError(t)
            iFlameSend = null
        })
    }
    override fun getSelfFlameInfo(): Observable<Response<FlameEarnings>> {
        return flameInfoApi.getSelfFlameInfo()
    }

    override fun sendFlame(toEUid: String, flameNum: Long, tabPos: Int, content: String?, extra: String?, position: Int, extraId: String?, iFlameSend: FlameCallback?) {
        // The callback must be stored before sending so the observers above find it when the
        // result arrives.
        this.iFlameSend = iFlameSend
        flameSendViewModel.sendFlame(toEUid, flameNum, tabPos, content, extra, position, extraId)
    }
}
