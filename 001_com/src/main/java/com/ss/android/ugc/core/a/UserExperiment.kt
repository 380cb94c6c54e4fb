/*
 * Declares a contract for checking which new-user or old-user experiment group applies, and for
 * reporting exposure, group results and the recommend tab being shown.
 */
package com.ss.android.ugc.core.a

interface UserExperiment {
    val newUserExperimentGroup: Int

    fun joinNewUserExperiment(): Boolean

    fun exposeNewUserCommonParams()

    fun exposeNewUserCommonParams(eventName: String)

    fun matchNewUserExperiment(): Boolean

    fun matchOldUserExperiment(): Boolean

    fun oldUserShowRecommendFirst(): Boolean

    fun matchOldUserGroupA(): Boolean

    fun matchOldUserGroupB(): Boolean

    fun onOldUserGroupGet(abGroup: Int)

    fun onRecommendTabPrepareShow()

    companion object
}
