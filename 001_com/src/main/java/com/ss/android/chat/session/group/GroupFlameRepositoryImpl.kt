/*
 * Reads a session's flames by unwrapping the API response and keeping only today's total income.
 */
package com.ss.android.chat.session.group

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupFlameRepositoryImpl(val api: IMSessionGroupFlameApi) : GroupFlameRepository {

    override fun sessionAllFlames(sessionId: String): Observable<Long> {
        // The request is subscribed on the io scheduler and values are delivered on the Android
        // main thread, so subscribers can update UI directly.
        return api.sessionFlame(sessionId)
            .map(GroupIncomeDetailExtractor)
            .map(TodayIncomeTotalMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
