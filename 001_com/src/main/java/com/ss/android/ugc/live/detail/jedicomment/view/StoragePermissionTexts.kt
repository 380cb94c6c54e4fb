/*
 * Supplies the title and message for the never-ask permission dialog from two fixed string
 * resources, whatever permissions were requested.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.app.Activity
import com.ss.android.permission.dialog.NeverAskDialog
import com.ss.android.ugc.boom.R

/**
 * 权限申请的文字
 */

class StoragePermissionTexts internal constructor() : NeverAskDialog() {
    /**
     * Both texts are read through the passed activity's resources, so they follow that activity's
     * current configuration, such as its locale.
     */
    override fun getPermissionTitle(activity: Activity, vararg permissions: String): String {
        return activity.resources.getString(R.string.ix9)
    }

    override fun getPermissionMessage(activity: Activity, vararg permissions: String): String {
        return activity.resources.getString(R.string.ix8)
    }
}
