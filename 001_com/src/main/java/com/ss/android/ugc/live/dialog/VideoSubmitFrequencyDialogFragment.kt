/*
 * Shows a GPS prompt, tagged event_page publish_page, on the FrequencyDialogFragment base with the
 * shared layout and its own title and body strings. Yes dismisses the dialog, requests
 * fine-location permission and logs a click. No only dismisses the dialog and logs. This class
 * keeps no reject counter, so a refusal here never calls noTriggerForever. Showing the dialog
 * stamps the shared Properties.GPS_LAST_SHOW_TIME, and canShow waits a configured number of days
 * from that stamp.
 */
package com.ss.android.ugc.live.dialog

import android.Manifest
import android.view.View
import android.widget.TextView
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.PermissionUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.setting2.Properties

class VideoSubmitFrequencyDialogFragment : FrequencyDialogFragment() {

    override fun getLayoutResource(): Int {
        return R.layout.bzr
    }

    override fun onShow() {
        super.onShow()
        // The live and profile prompts also read this stamp in canShow, so showing this one delays
        // them too.
        Properties.GPS_LAST_SHOW_TIME.value = System.currentTimeMillis()
        V3Utils.newEvent()
                .put("type", "popup")
                .put("event_page","publish_page")
                .submit("gps_popup_show")
    }

    fun showPermissionDialog() {
        // The rationale flag is taken before the request and passed to VideoSubmitRationaleDialog,
        // which uses it to cancel or execute.
        val shouldShowRationale = PermissionUtils.shouldShowRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        PermissionRequest.with(activity).neverAskDialog(VideoSubmitRationaleDialog(shouldShowRationale)).request(VideoSubmitPermissionListener(), Manifest.permission.ACCESS_FINE_LOCATION)
    }

    // Shown only once the configured number of days has passed since the last GPS prompt.
    override fun canShow(): Boolean {
        // 86400000L is the number of milliseconds in a day. With a 7-day setting, more than
        // 604,800,000 ms must have passed, and an equal amount still fails.
        return SettingKeys.ALL_GPS_DIALOG_SHOW_INTERVAL_DAY.value * 86400000L < System.currentTimeMillis() - Properties.GPS_LAST_SHOW_TIME.value
    }

    override fun setupViews(view: View) {
        (view.findViewById<View>(R.id.axv) as TextView).text = getString(R.string.d7a)
        (view.findViewById<View>(R.id.axt) as TextView).text = getString(R.string.d7_)
    }

    override fun bindViews(view: View) {
        (view.findViewById<View>(R.id.axr) as TextView).setOnClickListener(object : View.OnClickListener {
            fun onYesClick(view: View) {
                dismiss()
                showPermissionDialog()
                V3Utils.newEvent()
                        .put("type", "popup")
                        .put("action_type","yes")
                        .put("event_page","publish_page")
                        .submit("gps_popup_click")
            }

            override fun onClick(view: View) {
                // This listener and the view are passed to the Lancet helper rather than handled
                // inline.
                VideoSubmitFrequencyClickLancet.`com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView`(this, view)
            }
        })
        (view.findViewById<View>(R.id.axu) as TextView).setOnClickListener(object : View.OnClickListener {
            fun onNoClick(view: View) {
                // Unlike the other two prompts, this branch does not call onReject, so refusals
                // are not counted.
                dismiss()
                V3Utils.newEvent()
                    .put("type", "popup")
                    .put("action_type","no")
                    .put("event_page","publish_page")
                    .submit("gps_popup_click")
            }

            override fun onClick(view: View) {
                VideoSubmitFrequencySecondClickLancet.`com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView`(this, view)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
