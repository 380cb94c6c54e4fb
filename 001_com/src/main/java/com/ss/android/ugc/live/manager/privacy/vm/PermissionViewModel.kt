/*
 * Sends one privacy setting to the privacy service and reports the result on three channels. The
 * updated user goes to checkPermissionResult, a failed request goes to errorResult, and a missing
 * network goes to netWorkErrorSubject.
 */
package com.ss.android.ugc.live.manager.privacy.vm

import android.arch.lifecycle.MutableLiveData
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.core.depend.privacy.IPrivacyService
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.ResourceUtils
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PermissionViewModel(private val privacyService: IPrivacyService) : RxViewModel() {
    val checkPermissionResult = MutableLiveData<IUser>()
    private val netWorkErrorSubject = PublishSubject.create<Boolean>()
    val errorResult = PublishSubject.create<Throwable>()
    fun error(): Observable<Throwable> {
        return errorResult
    }

    fun netWorkError(): Observable<Boolean> {
        return netWorkErrorSubject
    }

    /**
     * When the network is down this emits true on the network-error stream and returns without
     * making a request.
     */
    fun <T> updatePermission(permissionKey: String, permissionValue: T) {
        if (!NetworkUtils.isNetworkAvailable(ResourceUtils.getContext())) {
            netWorkErrorSubject.onNext(true)
            return
        }
        // The subscription is handed to RxViewModel's register, and a successful response replaces
        // checkPermissionResult's value with the returned user.
        register(privacyService.updatePermission(permissionKey, permissionValue)
            .subscribe({ user ->
                checkPermissionResult.value = user
            }
                , { error -> errorResult.onNext(error) })
        )
    }

}
