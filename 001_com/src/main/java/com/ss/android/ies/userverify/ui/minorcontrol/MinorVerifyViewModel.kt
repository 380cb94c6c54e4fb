/*
 * Exposes minor verification to the UI as three Observables, creating the MinorVerifyRequest
 * service from the injected ServiceFactory only when a request is first built. Each chain
 * subscribes on the IO scheduler, switches to the main thread, then unwraps the Response to its
 * data through a mapper object. The methods return the chains without subscribing, so callers
 * decide when the request starts and when it is disposed.
 */
package com.ss.android.ies.userverify.ui.minorcontrol

import com.ss.android.common.applog.EagleEye
import com.ss.android.ies.userverify.model.VerifyResult
import com.ss.android.ies.userverify.model.VerifyStatus
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.verify.alipay.ZhimaVerifyResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class MinorVerifyViewModel(val retrofitDelegate: ServiceFactory) : RxViewModel() {

    /**
     * The lazy delegate is synchronized by default, so concurrent first calls still create the
     * service only once.
     */
    private val requestLazy = lazy { retrofitDelegate.create(MinorVerifyRequest::class.java) }

    internal fun checkZhimaVerifyStatus(token: String): Observable<VerifyStatus> {
        return request.getZhimaVerifyStatus(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ZhimaStatusMapper)
    }

    internal fun startZhimaVerify(card: String, name: String): Observable<ZhimaVerifyResult> {
        return request.startZhimaVerify(card, name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ZhimaSubmitMapper)
    }

    /**
     * Example: URIs "a" and "b" yield
     * {"id_card_uri":"a","id_card_info_uri":"b","id_card":"…","name":"…"}, where the photo URIs go
     * in unchanged and only idCard and name pass through EagleEye.tanscode2 before being inserted.
     */
    internal fun startManualVerify(holdIdPhotoUri: String, idPhotoUri: String, idCard: String, name: String): Observable<VerifyResult> {
        val builder = StringBuilder()
        builder.append("{")
            .append("\"id_card_uri\":\"$holdIdPhotoUri\",")
            .append("\"id_card_info_uri\":\"$idPhotoUri\",")
            .append("\"id_card\":\"${EagleEye.tanscode2(idCard)}\",")
            .append("\"name\":\"${EagleEye.tanscode2(name)}\"}")

        return request.startManualVerify(builder.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ManualVerifyMapper)
    }

    /**
     * Reading this property is what triggers creation of the service through requestLazy.
     */
    private val request: MinorVerifyRequest
        get() = requestLazy.value

    /**
     * The mappers are stateless singletons shared by every chain, and because map follows
     * observeOn they run on the main thread. If data is null, RxJava 2 signals a
     * NullPointerException to onError instead of emitting.
     */
    private object ZhimaStatusMapper : Function<Response<VerifyStatus>, VerifyStatus> {
        override fun apply(t: Response<VerifyStatus>): VerifyStatus {
            return t.data
        }
    }

    private object ZhimaSubmitMapper : Function<Response<ZhimaVerifyResult>, ZhimaVerifyResult> {
        override fun apply(t: Response<ZhimaVerifyResult>): ZhimaVerifyResult {
            return t.data
        }
    }

    private object ManualVerifyMapper : Function<Response<VerifyResult>, VerifyResult> {
        override fun apply(t: Response<VerifyResult>): VerifyResult {
            return t.data
        }
    }
}
