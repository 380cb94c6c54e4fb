/*
 * Account record serialized to the JSON fields app_id, user_id, screen_name and avatar_url. It has
 * a flag derived from the app id and two factories that build new instances field by field.
 */
package com.ss.android.ugc.core.model.account

import com.alibaba.fastjson.annotation.JSONField
import com.ss.android.ugc.core.config.AppConfig2

class SwitchUser {

    @JSONField(name = "app_id")
    var appId: Int = 0

    @JSONField(name = "user_id")
    var userId: Long = 0

    @JSONField(name = "screen_name")
    var screenName: String? = null

    @JSONField(name = "avatar_url")
    var avatarUrl: String? = null

    val isHotsoonAccount: Boolean
        get() = appId == 0 || appId == AppConfig2.AID

    override fun toString(): String {
        return "uid: $userId, appId: $appId, isHotsoonAccount: $isHotsoonAccount"
    }

    companion object {

        @JvmStatic
        fun transfer(appId: Int, userId: Long, screenName: String?, avatarUrl: String?): SwitchUser {
            val switchUser = SwitchUser()
            switchUser.appId = appId
            switchUser.userId = userId
            switchUser.screenName = screenName
            switchUser.avatarUrl = avatarUrl
            return switchUser
        }

        @JvmStatic
        fun transfer(switchUser: SwitchUser): SwitchUser {
            val user = SwitchUser()
            user.appId = switchUser.appId
            user.userId = switchUser.userId
            user.screenName = switchUser.screenName
            user.avatarUrl = switchUser.avatarUrl
            return user
        }
    }
}
