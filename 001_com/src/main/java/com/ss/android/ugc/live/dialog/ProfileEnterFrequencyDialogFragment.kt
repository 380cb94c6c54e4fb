/*
 * Shows a GPS prompt, tagged event_page my_profile, on the FrequencyDialogFragment base using the
 * same layout as the other prompts but with its own strings. Yes dismisses the dialog, requests
 * fine location and logs a click. No logs first, then dismisses the dialog and records a
 * rejection. onShow writes the shared Properties.GPS_LAST_SHOW_TIME that canShow compares against
 * a day interval. Once a settings maximum of rejections is reached, frequencyControl stops
 * triggering this dialog for good.
 */
package com.ss.android.ugc.live.dialog

import android.Manifest
import android.view.View
import android.widget.TextView
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.PermissionUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.setting2.Properties

class ProfileEnterFrequencyDialogFragment : FrequencyDialogFragment() {

    override fun getLayoutResource(): Int {
        return R.layout.bzr
    }

    /**
     * The incremented count is compared before it is stored. With PROFILE_ENTER_REJECT_MAX_COUNT
     * at 2 and a stored 1, the new count 2 meets the maximum and noTriggerForever runs. Any
     * maximum of 1 or less triggers it on the first rejection.
     */
    fun onReject() {
        val rejectCount = REJECT_COUNT_PROPERTY.value + 1
        if (rejectCount >= SettingKeys.PROFILE_ENTER_REJECT_MAX_COUNT.value) {
            frequencyControl.noTriggerForever()
        }
        REJECT_COUNT_PROPERTY.value = rejectCount
    }

    override fun onShow() {
        super.onShow()
        // Any of the three GPS prompts updates this time, which restarts the interval that each of
        // their canShow checks reads.
        Properties.GPS_LAST_SHOW_TIME.value = System.currentTimeMillis()
        V3Utils.newEvent()
                .put("type", "popup")
                .put("event_page","my_profile")
                .submit("gps_popup_show")
    }

    fun showPermissionDialog() {
        // This is captured at request time and passed to ProfileEnterRationaleDialog to choose
        // between cancelling and executing.
        val shouldShowRationale = PermissionUtils.shouldShowRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        PermissionRequest.with(activity).neverAskDialog(ProfileEnterRationaleDialog(shouldShowRationale)).request(ProfileEnterPermissionListener(), Manifest.permission.ACCESS_FINE_LOCATION)
    }

    // Shown only once the configured number of days has passed since the last GPS prompt.
    override fun canShow(): Boolean {
        // For example, an interval of 1 day requires more than 86,400,000 ms since the last
        // prompt, and exactly that amount is not enough. The Long literal keeps the multiplication
        // in Long.
        return SettingKeys.ALL_GPS_DIALOG_SHOW_INTERVAL_DAY.value * 86400000L < System.currentTimeMillis() - Properties.GPS_LAST_SHOW_TIME.value
    }

    override fun setupViews(view: View) {
        (view.findViewById<View>(R.id.axv) as TextView).text = getString(R.string.d3b)
        (view.findViewById<View>(R.id.axt) as TextView).text = getString(R.string.d3a)
    }

    override fun bindViews(view: View) {
        (view.findViewById<View>(R.id.axr) as TextView).setOnClickListener(object : View.OnClickListener {
            fun onYesClick(view: View) {
                dismiss()
                showPermissionDialog()
                V3Utils.newEvent()
                        .put("type", "popup")
                        .put("action_type","yes")
                        .put("event_page","my_profile")
                        .submit("gps_popup_click")
            }

            override fun onClick(view: View) {
                // Handling is delegated, with this listener and the view, to the Lancet helper.
                ProfileEnterFrequencyClickLancet.`com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView`(this, view)
            }
        })
        (view.findViewById<View>(R.id.axu) as TextView).setOnClickListener(object : View.OnClickListener {
            fun onNoClick(view: View) {
                // Here the click event is submitted before dismiss and onReject, which is the
                // reverse of the order in the live dialog.
                V3Utils.newEvent()
                        .put("type", "popup")
                        .put("action_type","no")
                        .put("event_page","my_profile")
                        .submit("gps_popup_click")
                dismiss()
                onReject()
            }

            override fun onClick(view: View) {
                ProfileEnterFrequencySecondClickLancet.`com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView`(this, view)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The persisted counter defaults to 0 and uses its own key, separate from the live
         * dialog's counter.
         */
        val REJECT_COUNT_PROPERTY = PreferenceItem("profile_enter_lbs_reject_count", 0)
    }
}
