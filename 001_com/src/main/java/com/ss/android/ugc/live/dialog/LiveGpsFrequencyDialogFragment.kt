/*
 * Shows a GPS prompt, tagged event_page live_live_city, through the FrequencyDialogFragment base,
 * filling the shared layout's title and body text and wiring its yes and no buttons. Yes dismisses
 * the dialog, starts a fine-location permission request and logs a click. No dismisses the dialog,
 * counts the rejection and logs a click. onShow stamps Properties.GPS_LAST_SHOW_TIME, which
 * canShow reads. Rejections persist in REJECT_COUNT_PROPERTY until a settings maximum turns
 * triggering off through frequencyControl.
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

class LiveGpsFrequencyDialogFragment : FrequencyDialogFragment() {

    override fun getLayoutResource(): Int {
        return R.layout.bzr
    }

    /**
     * The count is incremented before the check. With a maximum of 3 and a stored 2, rejectCount
     * becomes 3, which meets the maximum, so noTriggerForever is called. The new count is still
     * saved and keeps growing on later rejections.
     */
    fun onReject() {
        val rejectCount = REJECT_COUNT_PROPERTY.value + 1
        if (rejectCount >= SettingKeys.LIVE_NEARBY_ENTER_REJECT_MAX_COUNT.value) {
            frequencyControl.noTriggerForever()
        }
        REJECT_COUNT_PROPERTY.value = rejectCount
    }

    override fun onShow() {
        super.onShow()
        // The profile and video-submit dialogs write and read this same property, so showing any
        // of them restarts the canShow interval for all three.
        Properties.GPS_LAST_SHOW_TIME.value = System.currentTimeMillis()
        V3Utils.newEvent()
            .put("type", "popup")
            .put("event_page","live_live_city")
            .submit("gps_popup_show")
    }

    fun showPermissionDialog() {
        // This is read before the request starts and fixed into the rationale dialog, which later
        // cancels or executes the operation based on it.
        val shouldShowRationale = PermissionUtils.shouldShowRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        PermissionRequest.with(activity).neverAskDialog(LiveGpsRationaleDialog(shouldShowRationale)).request(LiveGpsPermissionListener(), Manifest.permission.ACCESS_FINE_LOCATION)
    }

    // Shown only once the configured number of days has passed since the last GPS prompt.
    override fun canShow(): Boolean {
        // 86400000L is the number of milliseconds in a day, so an interval of 2 needs more than
        // 172,800,000 ms to have elapsed. The comparison is strict. The Long literal keeps the
        // product in Long arithmetic.
        return SettingKeys.ALL_GPS_DIALOG_SHOW_INTERVAL_DAY.value * 86400000L < System.currentTimeMillis() - Properties.GPS_LAST_SHOW_TIME.value
    }

    override fun setupViews(view: View) {
        (view.findViewById<View>(R.id.axv) as TextView).text = getString(R.string.cit)
        (view.findViewById<View>(R.id.axt) as TextView).text = getString(R.string.cis)
    }

    override fun bindViews(view: View) {
        (view.findViewById<View>(R.id.axr) as TextView).setOnClickListener(object : View.OnClickListener {
            fun onYesClick(view: View) {
                dismiss()
                showPermissionDialog()
                V3Utils.newEvent()
                    .put("type", "popup")
                    .put("action_type","yes")
                    .put("event_page","live_live_city")
                    .submit("gps_popup_click")
            }

            override fun onClick(view: View) {
                // The listener and the view are handed to the Lancet helper instead of being
                // handled here.
                LiveGpsFrequencyClickLancet.`com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView`(this, view)
            }
        })
        (view.findViewById<View>(R.id.axu) as TextView).setOnClickListener(object : View.OnClickListener {
            fun onNoClick(view: View) {
                dismiss()
                onReject()
                V3Utils.newEvent()
                    .put("type", "popup")
                    .put("action_type","no")
                    .put("event_page","live_live_city")
                    .submit("gps_popup_click")
            }

            override fun onClick(view: View) {
                LiveGpsFrequencySecondClickLancet.`com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView`(this, view)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Defaults to 0. The key differs from the profile dialog's, so each dialog counts its
         * rejections separately.
         */
        val REJECT_COUNT_PROPERTY = PreferenceItem("live_nearby_enter_lbs_reject_count", 0)
    }
}
