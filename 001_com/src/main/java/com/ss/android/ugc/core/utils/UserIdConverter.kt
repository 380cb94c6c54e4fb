/*
 * Decides whether data kept under a user's old id may move to the current id. Moves are never
 * allowed in I18N builds.
 */
package com.ss.android.ugc.core.utils

import com.ss.android.ugc.core.config.AppConfig2
import kotlin.jvm.JvmStatic

object UserIdConverter {
    @JvmStatic
    fun canConvert(originalUserId: Long, userId: Long): Boolean {
        // For example, original 5 and user 9 gives true, while original 0 or equal ids give false.
        return !AppConfig2.IS_I18N && originalUserId != 0L && originalUserId != userId
    }

    @JvmStatic
    fun canConvertWithValueOfUser(cacheUserId: Long, originalUserId: Long, userId: Long): Boolean {
        // Also requires the cached data to belong to the original id.
        return !AppConfig2.IS_I18N && originalUserId != 0L && originalUserId != userId && originalUserId == cacheUserId
    }
}
