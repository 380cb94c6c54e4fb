/*
 * Calls the popup-check API on the io scheduler and delivers results on the main thread. It drops
 * responses whose data lacks the key, then emits that key's value.
 */
package com.ss.android.ugc.live.ug

import com.ss.android.ugc.live.ug.api.CheckPopupApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CheckPopupRepositoryImpl(val api: CheckPopupApi) : CheckPopupRepository {
    override fun checkPopup(scene: String, key: String): Observable<Int> {
        return api.checkPopup(scene).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ContainsKeyPredicate(key))
                .map(ValueByKeyFunction(key))
    }
}
