/*
 * Calls the API on the IO scheduler, delivers on the Android main thread, and unwraps
 * response.data.authKey into a plain string; call errors reach the subscriber.
 */
package com.ss.android.ugc.core.upload

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ImageAuthKeyRepository(val api: ImageAuthKeyApi) {

    fun getImageAuthKey(accesskey: String)
            : Observable<String> {
        return api.getAuthKey(0, accesskey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response ->
                    response.data.authKey
                }
    }

}
