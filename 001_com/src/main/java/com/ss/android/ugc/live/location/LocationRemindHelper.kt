/*
 * Shows the location dialog at most once at a time and stores when it was shown. It then allows it
 * again only after 30 days have passed.
 */
package com.ss.android.ugc.live.location

import android.app.Activity
import android.content.Context
import com.ss.android.ugc.live.setting2.PreferenceKeys

class LocationRemindHelper(activity: Activity, context: Context) {

    private val dialog = LocationOpenRemindDialog(activity, context, 0)

    fun showLocationOpenDialog() {
        if (!dialog.isShowing) {
            PreferenceKeys.LAST_CLOSE_LOCATION_DATE.value  = System.currentTimeMillis()
            dialog.show()
        }
    }

    /**
     * 根据当前时间，判断是否可以打开弹窗
     */
    fun checkLocationRemindCloseTime(): Boolean {
        // 30 days in seconds: 60 * 60 * 24 * 30 = 2,592,000.
        val f = 60 * 60 * 24 * 30L
        val currentDate = System.currentTimeMillis()
        val lastDate = PreferenceKeys.LAST_CLOSE_LOCATION_DATE.value
        // Milliseconds are turned into seconds before the comparison. For example, a dialog shown
        // 31 days ago gives 86,400 > 0, so the result is true; exactly 30 days gives false.
        val diff = (currentDate - lastDate) / 1000 - f
        return diff  > 0
    }

    private companion object
}
