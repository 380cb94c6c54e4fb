/*
 * Relays cancel-logout events through two PublishSubjects: each notify call pushes its value to
 * the observable returned by the matching getter. Publish subjects replay nothing, so subscribers
 * see only values emitted after they subscribe.
 */
package com.ss.android.ugc.login

import android.util.Pair
import com.ss.android.ugc.core.depend.ICancelLogout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CancelLogoutSubjects : ICancelLogout {

    private val canShowCancelLogoutSubject = PublishSubject.create<Boolean>()
    private val cancelLogoutResultSubject = PublishSubject.create<Pair<Boolean, Int>>()

    override fun canShowCancelLogoutDialog(): Observable<Boolean> = canShowCancelLogoutSubject

    override fun cancelLogoutResult(): Observable<Pair<Boolean, Int>> = cancelLogoutResultSubject

    override fun notifyCancelLogout(canShow: Boolean) {
        this.canShowCancelLogoutSubject.onNext(canShow)
    }

    override fun notifyCancelLogoutResult(pair: Pair<Boolean, Int>) {
        this.cancelLogoutResultSubject.onNext(pair)
    }

}
