/*
 * Sends the signed-in user's profile to a page as JSON. Fields start as placeholders and are
 * filled only when there is a current user and the user center reports a login, so the keys from
 * is_login to avatar are always present.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter
import com.ss.android.ugc.core.depend.user.IUserCenter

import org.json.JSONObject

/**
 * 获取用户相关信息
 */
class UserInfoMethod(
    private val userCenter: IUserCenter,
    private val ttAccountUserCenter: ITTAccountUserCenter
) : BridgeMethodAdapter() {

    override fun adaptOldVersion() = true

    override fun getName() = "userInfo"

    override fun callASync(bridgeContext: BridgeContext, param: JSONObject, callback: IBridgeCallback) {
        val jsonObject = JSONObject()
        // Logged-out defaults: user_id and short_id are sent as the string "-1", text fields as
        // empty strings and is_login as false.
        var userId: Long = -1
        var nickName = ""
        var avatarUrl = ""
        var encryptedId = ""
        var shortId = "-1"
        var isLogin = false
        val instance = userCenter.currentUser()
        if (instance != null && userCenter.isLogin) {
            userId = userCenter.currentUserId()
            nickName = instance.nickName
            try {
                // Any failure reading the first large avatar URL, such as an empty list, is
                // ignored and leaves avatar empty.
                avatarUrl = instance.avatarLarge.urls[0]
            } catch (ignored: Exception) {
            }
            encryptedId = instance.encryptedId
            shortId = instance.shortId.toString()
            isLogin = true
        }
        jsonObject.put("is_login", isLogin)
        jsonObject.put("user_id", userId.toString())
        jsonObject.put("short_id", shortId)
        jsonObject.put("encrypted_id", encryptedId)
        // sec_user_id carries the same value as encrypted_id.
        jsonObject.put("sec_user_id", encryptedId)
        jsonObject.put("nick_name", nickName)
        jsonObject.put("avatar", avatarUrl)
        val currentTTAccountUser = ttAccountUserCenter.currentTTAccountUser
        if (currentTTAccountUser != null) {
            // The value is 0 when the account's appId is 0 or equals this app's AID, and 1
            // otherwise; the key is left out when there is no account user.
            jsonObject.put(
                "is_login_by_opposite",
                if (currentTTAccountUser.appId == 0 || currentTTAccountUser.appId == AppConfig2.AID) 0 else 1
            ) //是否是其他端账号
        }

        callback.onSuccess(jsonObject)
    }
}
