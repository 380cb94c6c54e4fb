/*
 * Shows the edit-user-info prompt at most once per encrypted user id, only when the age gate is
 * off and the gender is unset (0 or lower).
 */
@file:JvmName("EditUserInfoHelper")

package com.ss.android.ugc.login.util

import com.ss.android.ugc.core.config.PreferenceStore
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.login.LoginSettings

fun canShowEditUserInfo(user: IUser): Boolean {
    if (LoginSettings.ENABLE_AGE_GATE.value) return false
    // The stored flag is set on the first call that returns true, so a second call for the same
    // user returns false.
    if (PreferenceStore.getBoolean("edit_user_info_sp", user.encryptedId, false)) return false
    val canShowEdit = user.gender <= 0
    if (canShowEdit) {
        PreferenceStore.setBoolean("edit_user_info_sp", user.encryptedId, true)
    }
    return canShowEdit
}
