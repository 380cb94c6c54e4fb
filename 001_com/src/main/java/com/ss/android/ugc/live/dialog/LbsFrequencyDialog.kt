/*
 * Asks for fine location permission from the publish page. The confirm button dismisses the dialog
 * and starts the permission request, and the close button only dismisses it. Each of the two
 * buttons and each showing logs a gps_popup event, with action_type yes or no telling the two
 * clicks apart.
 */
package com.ss.android.ugc.live.dialog

import android.Manifest
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.PermissionUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.V3Utils

class LbsFrequencyDialog : FrequencyDialogFragment() {

    override fun getLayoutResource(): Int = R.layout.dialog_lbs_frequency

    override fun setupViews(view: View) {
    }

    override fun bindViews(view: View) {
        view.findViewById<TextView>(R.id.lbs_dialog_confirm).setOnClickListener {
            dismiss()
            showPermissionDialog()
            V3Utils.newEvent()
                    .put("type", "popup")
                    .put("action_type", "yes")
                    .put("event_page", "publish_page")
                    .submit("gps_popup_click")
        }
        view.findViewById<ImageView>(R.id.lbs_dialog_close).setOnClickListener {
            dismiss()
            V3Utils.newEvent()
                    .put("type", "popup")
                    .put("action_type", "no")
                    .put("event_page", "publish_page")
                    .submit("gps_popup_click")
        }
    }

    override fun onShow() {
        super.onShow()
        V3Utils.newEvent()
                .put("type", "popup")
                .put("event_page", "publish_page")
                .submit("gps_popup_show")
    }

    fun showPermissionDialog() {
        // The flag is read before the request starts, so it reflects the permission state from
        // before this prompt. It then selects the behaviour of the never-ask callback.
        val shouldShowRationale = PermissionUtils
                .shouldShowRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        // Rationale handling goes to PermissionRationaleCallback. Results go to
        // PermissionResultListener, whose handlers are empty, so nothing here reacts to grant or
        // denial.
        PermissionRequest.with(activity)
                .neverAskDialog(PermissionRationaleCallback(shouldShowRationale))
                .request(PermissionResultListener(), Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
