/*
 * Shows a dialog that sends the user to the system location settings and records show and click
 * events tagged with pageForMoc, if it has been set. The companion helper reports whether the GPS
 * provider is on, so callers can check before showing the dialog.
 */
package com.ss.android.ugc.live.dialog

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.V3Utils

class GpsFrequencyDialog : FrequencyDialogFragment() {
    override fun getLayoutResource() = R.layout.dialog_gps_frequency

    override fun setupViews(view: View) {

    }

    override fun bindViews(view: View) {
        view.findViewById<ImageView>(R.id.gps_dialog_close).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.gps_dialog_confirm).setOnClickListener {
            //点击GPS确定
            openGpsSettingPage()
            dismiss()
            // Reading an unset lateinit property throws, so this guard skips the click event
            // rather than crashing when no page was assigned before showing.
            if (::pageForMoc.isInitialized) {
                V3Utils.newEvent()
                        .put("event_page", pageForMoc)
                        .submit("system_gps_popup_click")
            }
        }
    }

    lateinit var pageForMoc: String


    fun openGpsSettingPage() {
        startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0)
    }

    override fun onShow() {
        super.onShow()
        if (::pageForMoc.isInitialized) {
            V3Utils.newEvent()
                    .put("event_page", pageForMoc)
                    .submit("system_gps_popup_show")
        }
    }

    companion object {
        fun isOpenGps(context: Context?): Boolean {
            // A null context or a missing LocationManager goes through the safe calls to null, and
            // the elvis turns that into false.
            return (context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ?: false
        }
    }
}
