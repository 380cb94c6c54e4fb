/*
 * An RxJava filter that passes only user events whose status is Login and drops every other
 * status.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.depend.user.IUserCenter
import io.reactivex.functions.Predicate

private object LoginStatusPredicate : Predicate<IUserCenter.UserEvent> {
    override fun test(res: IUserCenter.UserEvent): Boolean = res.status == IUserCenter.Status.Login
}
