/*
 * Quick login as a visitor needs three things: the current scene must list the visitor platform,
 * no last login platform may be stored, and the scene must be 2 or 3. When all three hold, the
 * experiment switch gives the final answer.
 */
@file:JvmName("VisitorQuickLoginChecker")

package com.ss.android.ugc.login.util

import android.text.TextUtils
import com.bytedance.dataplatform.login.LoginExperiments
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.livemobile.login.LastLoginStore
import com.ss.android.ugc.login.LoginPlatforms

private fun containsVisitorPlatform(loginInfo: ILogin.LoginInfo): Boolean {
    // getLoginPlatform gives groups of platform names, so every name in every group is checked.
    for(platforms in LoginPlatforms.getLoginPlatform(loginInfo.getLoginScene())) {
        for(platform in platforms) {
            if(platform == "visitor") {
                return true
            }
        }
    }
    return false
}

fun checkVisitorQuickLogin(loginInfo: ILogin.LoginInfo): Boolean {

    if(!containsVisitorPlatform(loginInfo)) {
        return false
    }
    // Any stored last login platform turns visitor quick login off.
    if(!TextUtils.isEmpty(LastLoginStore.LAST_LOGIN_PLATFORM.value)){
        return false
    }

    if (loginInfo.loginScene == 3
            || loginInfo.loginScene == 2) {
        return LoginExperiments.enableVisitorQuickLogin(true)
    }

    return false
}
