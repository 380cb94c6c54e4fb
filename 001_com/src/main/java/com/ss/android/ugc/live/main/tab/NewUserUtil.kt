/*
 * Reports whether the current user counts as new, and makes the answer sticky. Once the host app
 * says the user is new after a fixed start time, a preference flag is set true. Every other call
 * falls back to that stored flag.
 */
package com.ss.android.ugc.live.main.tab

import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.live.setting2.PreferenceKeys
import java.text.SimpleDateFormat

object NewUserUtil {
    private const val TAG = "NewUserUtil"

    private fun getStartTimeStr2() = "2020-04-10-00:00:00"

    private fun isAfterStartTime(): Boolean {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd-hh:mm:ss")
        // If the start string cannot be parsed, the threshold becomes Long.MAX_VALUE, so the
        // current time is never after it and only the stored flag decides.
        val time =
            try {
                simpleDateFormat.parse(getStartTimeStr2()).time
            } catch (e: Exception) {
                Long.MAX_VALUE
            }
        return System.currentTimeMillis() > time
    }

    fun isNewUser(): Boolean {
        var isNewUser: Boolean
        val hostApp = GraphProvider.combinationGraph().provideIHostApp()
        if (hostApp.isNewUser && isAfterStartTime()) {
            ALogWrapper.d(TAG, " isNewUser IHostApp.isNewUser true ")
            isNewUser = true
            PreferenceKeys.IS_NEW_USER_FOR_SINGLE_DRAW.value = true
        } else {
            val value = PreferenceKeys.IS_NEW_USER_FOR_SINGLE_DRAW.value
            ALogWrapper.d(TAG, " isNewUser $value")
            isNewUser = value
        }
        return isNewUser
    }
}
