/*
 * Rx filter that passes only user-state events whose status is Login and drops all others.
 */
package com.ss.android.ugc.live.moment.mine.ui

import com.ss.android.ugc.core.depend.user.IUserCenter
import io.reactivex.functions.Predicate

object LoginEventFilter : Predicate<IUserCenter.UserEvent> {
    override fun test(it: IUserCenter.UserEvent): Boolean {
        return IUserCenter.Status.Login == it.status
    }
}
