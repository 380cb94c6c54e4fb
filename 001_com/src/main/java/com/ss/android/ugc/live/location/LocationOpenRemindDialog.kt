/*
 * Asks the user to turn location on through a centered dialog. Its allow text requests
 * fine-location permission through PermissionRequest, which uses the library's default dialog for
 * the never-ask case. It logs a show event and then a click event with the grant result, both
 * tagged "city". The close image dismisses the dialog. A grant does not close the dialog.
 */
package com.ss.android.ugc.live.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.callback.PermissionCallback
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.main.accountstatus.BaseDialog
import com.ss.android.ugc.live.tools.utils.PopupEventV3

/**
 *地理位置被关闭的对话框提示
 */
class LocationOpenRemindDialog(val activity: Activity, context: Context, theme: Int) : BaseDialog(context, theme) {
    override fun getLayoutId(): Int = R.layout.bv5

    override fun setWindowParams() {
        window.setGravity(Gravity.CENTER)
    }

    override fun initView() {
        val allow = findViewById<TextView>(R.id.ae1)
        val cancel = findViewById<ImageView>(R.id.b0_)
        allow.setOnClickListener {
            // The activity passed to the constructor, not the dialog context, drives the
            // permission request.
            val permissionRequest = PermissionRequest.with(activity)
                    .neverAskDialog(PermissionRequest.DefaultNeverAskDialog())
            permissionRequest.request(object : PermissionCallback {
                override fun onPermissionsGrant(vararg permissions: String?) {
                    PopupEventV3.onEventV3Click(Manifest.permission.ACCESS_FINE_LOCATION, true, "city")
                }

                override fun onPermissionDenied(vararg permissions: String?) {
                    PopupEventV3.onEventV3Click(Manifest.permission.ACCESS_FINE_LOCATION, false, "city")
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION)
            // This is logged right after the request call, not from inside either callback.
            PopupEventV3.onEventV3Show(Manifest.permission.ACCESS_FINE_LOCATION, "city")
        }

        cancel.setOnClickListener {
            this@LocationOpenRemindDialog.dismiss()
        }
    }
}
