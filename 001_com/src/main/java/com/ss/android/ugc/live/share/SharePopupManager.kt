/*
 * Decides whether the download share popup may appear, limiting it to ONE_DAY_MAX_SHOW_TIMES per
 * day with a two-slot record stored in Properties. isShowShareDialog first requires an installed
 * share app, then either moves the record to today or raises its count. resetNotClickShareTimes
 * sets today's count back to zero. The constructor injects Share, so it is ready before any method
 * runs.
 */
package com.ss.android.ugc.live.share

import android.text.format.DateUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.core.depend.share.Share
import com.ss.android.ugc.live.property.Properties
import dagger.MembersInjector
import javax.inject.Inject

class SharePopupManager : DownloadPopShow {
    override fun resetNotClickShareTimes() {
        val record = Properties.DOWNLOAD_SHARE_POP_UP_RECORD.value
        record[0] = getTodayDayTime()
        record[1] = 0L
        Properties.DOWNLOAD_SHARE_POP_UP_RECORD.value = record
    }

    /**
     * Days since the epoch in UTC, found by integer division of milliseconds.
     */
    fun getTodayDayTime() = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS

    override fun isShowShareDialog(): Boolean {
        if (isInstalledOneOfShareApps()) {
            // record[0]: day of the last record, record[1]: times shown that day
            val record = Properties.DOWNLOAD_SHARE_POP_UP_RECORD.value
            val lastRecordToday = record[0]
            if (lastRecordToday == null || lastRecordToday != getTodayDayTime()) {
                record[0] = getTodayDayTime()
                record[1] = 1L
                Properties.DOWNLOAD_SHARE_POP_UP_RECORD.value = record
                return true
            }
            record[1] = record[1] + 1
            Properties.DOWNLOAD_SHARE_POP_UP_RECORD.value = record
            // The count is saved before the check, so within one day calls return true at counts
            // 1, 2 and 3, and false from count 4 on.
            return record[1] <= ONE_DAY_MAX_SHOW_TIMES
        }
        return false
    }

    internal fun isInstalledOneOfShareApps(): Boolean {
        val channels = share.getShareList("VIDEO_SHARE_ABLE")
        if (CollectionUtils.isEmpty(channels)) {
            return false
        }

        for (item in channels) {
            val key = item.key.toLowerCase()
            // Channel keys that contain "more" are skipped.
            if (key.indexOf("more") == -1) {
                if (share.isShareAvailable(item.key)) {
                    return true
                }
            }
        }

        return false
    }

    companion object SharePopupConfig {
        val ONE_DAY_MAX_SHOW_TIMES = 3
    }

    @Inject
    lateinit var share: Share

    constructor(injector: MembersInjector<SharePopupManager>) {
        injector.injectMembers(this)
    }
}
