/*
 * Turns each pair of latest hotsoon user and account user into a Boolean; both values are ignored,
 * and the result is isHotsoonUser() for the current account.
 */
package com.ss.android.ugc.live.vcdgrant.launcher

import com.ss.android.ugc.core.depend.user.ITTAccountUser
import com.ss.android.ugc.core.model.user.api.IUser
import io.reactivex.functions.BiFunction

internal object HotsoonUserCombiner : BiFunction<IUser, ITTAccountUser, Boolean> {
    override fun apply(hotsoonUser: IUser, ttAccountUser: ITTAccountUser): Boolean {
        return isHotsoonUser()
    }
}
