/*
 * Rx filter that lets through only user-center events whose status is Login.
 */
package com.ss.android.ugc.live.detail.comment

import com.ss.android.ugc.core.depend.user.IUserCenter

import io.reactivex.functions.Predicate

internal object LoginEventPredicate : Predicate<IUserCenter.UserEvent> {
    override fun test(res: IUserCenter.UserEvent) = res.status == IUserCenter.Status.Login

}
