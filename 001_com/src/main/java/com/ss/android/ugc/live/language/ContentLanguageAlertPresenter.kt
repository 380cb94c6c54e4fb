/*
 * Decides whether to show the content-language dialog, using a stored startup count, a remote
 * alert setting and the time of the last showing. onAppStartup raises the count that onShowDialog
 * later compares against the setting's threshold. onShowDialog checks its conditions in order and
 * returns at the first that fails; only when all pass does it show the dialog, log a show event
 * and store the current time for the next frequency check.
 */
package com.ss.android.ugc.live.language

import android.support.v4.app.FragmentManager

import com.ss.android.ugc.core.utils.TimeIntervalUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.properties.Properties
import com.ss.android.ugc.live.setting.SettingKeys

class ContentLanguageAlertPresenter : ContentLanguageAlert {

    override val appStartupCount: Int
        get() = Properties.APP_STARTUP_COUNT.value

    /**
     * Read-then-write of the stored count, so two calls at the same moment could both read the
     * same value and add only one.
     */
    override fun onAppStartup() {
        Properties.APP_STARTUP_COUNT.value =
                Properties.APP_STARTUP_COUNT.value + 1
    }

    override fun onShowDialog(fragmentManager: FragmentManager, page: String) {
        val currentTimestamp = System.currentTimeMillis()

        // Every gate returns silently, so a caller cannot tell which condition blocked the dialog.
        if (SettingKeys.VIGO_CONTENT_LANGUAGE_ALERT.value.enable != 1) {
            return
        }

        if (Properties.HAS_SELECTED_CONTENT_LANGUAGE_DIALOG.value) {
            return
        }

        // The dialog appears only once the startup count reaches startUpCount; for example, with a
        // threshold of 3 it is skipped on the first two startups.
        if (appStartupCount < SettingKeys.VIGO_CONTENT_LANGUAGE_ALERT.value.startUpCount) {
            return
        }

        if (SettingKeys.VIGO_CONTENT_LANGUAGE_ALERT.value.region != 1) {
            return
        }

        val lastShowedDialogTimeStamp = Properties.LAST_SHOWN_CONTENT_LANGUAGE_DIALOG_TIME.value

        // The timestamp is taken before the gates run; with frequency 7 the dialog shows again
        // only when at least 7 days, as TimeIntervalUtils counts them, have passed since the last
        // showing.
        if (TimeIntervalUtils.getIntervalDay(lastShowedDialogTimeStamp, currentTimestamp) >= SettingKeys.VIGO_CONTENT_LANGUAGE_ALERT.value.frequency) {
            ContentLanguageDialog.newInstance(page).show(fragmentManager, "content_languages_dialog")

            V3Utils.newEvent(V3Utils.TYPE.SHOW, page)
                    .putModule("popup")
                    .submit("pm_langprefer_popup_show")

            // record timestamp
            Properties.LAST_SHOWN_CONTENT_LANGUAGE_DIALOG_TIME.value = currentTimestamp
        }
    }

    companion object
}
