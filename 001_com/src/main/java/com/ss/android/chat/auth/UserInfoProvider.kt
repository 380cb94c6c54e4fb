/*
 * Looks up a user's nickname or signature in the user center's cache by uid, giving null when that
 * user is not cached.
 */
package com.ss.android.chat.auth

import com.ss.android.ugc.core.depend.user.IUserCenter
import javax.inject.Inject

class UserInfoProvider @Inject constructor(val userCenter: IUserCenter) {

    fun getName(uid: Long): String? {
        return userCenter.getCacheUser(uid)?.nickName
    }

    fun getDesc(uid: Long): String? {
        return userCenter.getCacheUser(uid)?.signature
    }
}
