/*
 * Shows a circle manager pop-up as a modal alert with a title, a body and a button that closes it.
 * show() copies the title, content and key from a CircleManagerPopUp into fragment arguments, and
 * onViewCreated reads them back into the views. When the dialog closes, onDismiss stores false
 * under that key through SharedPrefHelper.
 */
package com.ss.android.ugc.live.community.manager.ui

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.ies.utility.SharedPrefHelper
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.community.manager.model.CircleManagerPopUp

class CircleManagerAlertDialog : BaseDialogFragment() {

    /**
     * This is filled from the arguments only once the view is created, so if the dialog is
     * dismissed before that point, nothing is stored.
     */
    private var alertKey : String? = null

    override fun onStart() {
        super.onStart()

        // Clears the default window background and fixes the width at 280dp, so only the inflated
        // layout shows. A dim amount of 0.64 darkens the screen behind the dialog by roughly two
        // thirds.
        dialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.attributes.width = ResourceUtils.dp2Px(280f)
            it.setDimAmount(0.64f)
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        alertKey?.let {
            SharedPrefHelper.from(ResourceUtils.getContext()).putEnd(it, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! makes the dialog crash if it was created without arguments, so build it through
        // show().
        view.findViewById<TextView>(com.ss.android.ugc.live.R.id.title).text = arguments!!.getString(ARGUMENT_ALERT_TITLE)
        view.findViewById<TextView>(R.id.ejw).text = arguments!!.getString(ARGUMENT_ALERT_CONTENT)
        alertKey = arguments!!.getString(ARGUMENT_ALERT_KEY)

        view.findViewById<TextView>(R.id.f7a)?.setOnClickListener(ViewClickListener{dismiss()})
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bws, container, false)
    }

    companion object {

        private const val ARGUMENT_ALERT_TITLE = "alert_title"
        private const val ARGUMENT_ALERT_CONTENT = "alert_content"
        private const val ARGUMENT_ALERT_KEY = "alert_key"

        @JvmStatic
        fun show(activity: AppCompatActivity, popUp: CircleManagerPopUp){
            val alertDialog = CircleManagerAlertDialog()

            val argument = Bundle()
            argument.putString(ARGUMENT_ALERT_TITLE, popUp.getAlertTitle())
            argument.putString(ARGUMENT_ALERT_CONTENT, popUp.getAlertContent())
            argument.putString(ARGUMENT_ALERT_KEY, popUp.getKey())

            // Passing values through arguments rather than fields lets the fragment restore them
            // after it is recreated, for example on rotation.
            alertDialog.arguments = argument

            alertDialog.show(activity.supportFragmentManager, "circle_manager_alert")
        }
    }

}
