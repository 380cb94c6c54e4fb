/*
 * Supplies the never-ask permission dialog with its title and message, both read from the
 * activity's string resources.
 */
package com.ss.android.ugc.live.detail.comment

import android.app.Activity

import com.ss.android.permission.dialog.NeverAskDialog
import com.ss.android.ugc.boom.R

/**
 * 申请存储权限请求
 */
class StoragePermissionRequest internal constructor() : NeverAskDialog() {
    /**
     * Both overrides ignore the permissions argument, so every request shows the same text.
     */
    override fun getPermissionMessage(activity: Activity, vararg permissions: String?): String {
        return activity.resources.getString(R.string.ix8)
    }

    override fun getPermissionTitle(activity: Activity, vararg permissions: String?): String {
        return activity.resources.getString(R.string.ix9)
    }
}
