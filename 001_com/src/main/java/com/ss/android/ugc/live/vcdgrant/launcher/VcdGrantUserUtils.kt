/*
 * Helper checks on the current or cached user that decide which grant path applies, all read
 * through the dependency graph at each call.
 */
package com.ss.android.ugc.live.vcdgrant.launcher

import android.text.TextUtils
import com.bytedance.common.utility.Lists
import com.ss.android.ugc.core.di.Graph

/**
 * accountSource 0 defers to whether the user registered from hotsoon, 1 always counts as hotsoon,
 * and any other value does not.
 */
fun isHotsoonUser(): Boolean {
    val ttAccountUser = Graph.combinationGraph().provideITTAccountUserCenter().currentTTAccountUser
    return when {

        ttAccountUser.accountSource == 0 ->
            Graph.combinationGraph().provideIUserCenter().currentUser().isRegisterFromHotsoon
        ttAccountUser.accountSource == 1 -> true
        else -> false
    }
}


/**
 * True only for hotsoon users whose bind info exists and allows sync; missing bind info gives
 * false.
 */
fun isOldHsDyAccount(): Boolean {
    val isHotsoonUser = isHotsoonUser()
    if (!isHotsoonUser) {
        return false
    }
    val user = Graph.combinationGraph().provideIUserCenter().currentUser()
    val awemeBindInfo = user.awemeBindInfo
    return awemeBindInfo?.isAllowSync == true
}

/**
 * True only for a logged-in account with at least one connection, no mobile number, and every
 * connection being "weixin" or "qzone_sns". An empty connection list gives false.
 */
fun isTencentAccountOnly(): Boolean {
    var isQQAccountOnly = false;
    val ttAccountUser = Graph.combinationGraph().provideITTAccountUserCenter().currentTTAccountUser
    if (ttAccountUser.userId > 0 && !Lists.isEmpty(ttAccountUser.connectList) && TextUtils.isEmpty(ttAccountUser.mobile)) {
        var isBindOtherPlatform = false
        for (type in ttAccountUser.connectList) {
            if ("weixin" != type
                    && "qzone_sns" != type) {
                isBindOtherPlatform = true
            }
        }
        if (!isBindOtherPlatform) {
            isQQAccountOnly = true
        }
    }
    return isQQAccountOnly
}











/**
 * Checks an author by uid from the cache; an uncached user gives false. Otherwise it is true only
 * for a non-hotsoon-registered user who may be shown grants and has relation 0.
 */
fun isAuthorAwemeVcdNotGrant(uid: Long): Boolean {
    val cacheUser = Graph.combinationGraph().provideIUserCenter().getCacheUser(uid)
    return cacheUser != null && !cacheUser.isRegisterFromHotsoon && cacheUser.allowShowVcdGrant() && cacheUser.awemeHotsoonAuthRelation == 0
}
