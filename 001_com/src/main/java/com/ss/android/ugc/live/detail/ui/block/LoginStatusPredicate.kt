/*
 * Filter that lets only Login and Logout statuses through, dropping every other user-state status.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.depend.user.IUserCenter
import io.reactivex.functions.Predicate

internal object LoginStatusPredicate : Predicate<IUserCenter.Status> {
    override fun test(status: IUserCenter.Status): Boolean {
        return status == IUserCenter.Status.Login || status == IUserCenter.Status.Logout
    }
}
