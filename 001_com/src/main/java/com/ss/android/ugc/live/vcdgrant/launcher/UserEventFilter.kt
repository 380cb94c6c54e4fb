/*
 * Lets through only user-center events that are logins or updates, dropping every other state
 * change.
 */
package com.ss.android.ugc.live.vcdgrant.launcher

import com.ss.android.ugc.core.depend.user.IUserCenter
import io.reactivex.functions.Predicate

internal object UserEventFilter : Predicate<IUserCenter.UserEvent> {
    override fun test(res: IUserCenter.UserEvent): Boolean {

        return res.isLogin || res.isUpdate
    }
}
