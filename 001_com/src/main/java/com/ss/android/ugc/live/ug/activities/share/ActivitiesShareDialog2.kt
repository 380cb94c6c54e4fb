/*
 * Shows a full-screen share popup built from a CommandResponse. From it the user can copy a share
 * command and open another app, close the popup, or open a rules link. Callers use show, which
 * sets response, eventPage and eventModule before the fragment is added. Then onCreate sets the
 * style, onCreateView inflates the layout, and onViewCreated fills in the texts and wires the
 * clicks. Every click is logged through mocClick, and the confirm click is also logged through
 * mocResult.
 */
package com.ss.android.ugc.live.ug.activities.share

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ss.android.agilelogger.ALog
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.dialog.SafeDialogFragment
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.utils.ClipboardUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.isTrue
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.ug.model.CommandResponse

class ActivitiesShareDialog2 : SafeDialogFragment() {

    companion object {

        /**
         * The fields are set on the new instance before the transaction is committed, so
         * onViewCreated can read them later. commitAllowingStateLoss lets the add go through even
         * after the activity has saved its state. Any exception from the fragment manager is
         * passed to ApiErrorHelper instead of being thrown.
         */
        fun show(activity: FragmentActivity,
                 response: CommandResponse,
                 eventPage: String,
                 eventModule: String) {
            try {
                val transaction = activity.supportFragmentManager!!.beginTransaction()

                val dialog = ActivitiesShareDialog2().apply {
                    this.response = response
                    this.eventPage = eventPage
                    this.eventModule = eventModule
                }

                transaction.add(dialog, "ActivitiesShareDialog")
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                ApiErrorHelper.handleException(activity, e)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run in onCreate, before the dialog is created, so that the style takes
        // effect.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar)
    }

    var response: CommandResponse? = null
    var eventPage: String = ""
    var eventModule: String = ""
    var shareCommand: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If show was not used and response was never set, the popup closes right away instead of
        // showing an empty layout.
        if (response == null) {
            ALog.d("Activities Share Show Fail", "Share dialog show fail cause response is null")
            dismiss()
            return
        }
        // Only a non-empty windowDesc or windowTitle replaces the layout's text. An empty one
        // keeps what the layout already shows.
        if (response!!.windowDesc?.isNotEmpty().isTrue()) {
            requireView().findViewById<TextView>(R.id.ejw).text = response!!.windowDesc
        }
        if (response!!.windowTitle?.isNotEmpty().isTrue()) {
            requireView().findViewById<TextView>(com.ss.android.ugc.live.R.id.title).text = response!!.windowTitle
        }

        // A null command becomes an empty string, so a confirm tap then logs "fail" and opens
        // nothing.
        shareCommand = response!!.command ?: ""
        // Confirm does not dismiss the popup. Errors from the clipboard are swallowed, so opening
        // the app and logging still happen. The logged result only says whether the package
        // com.tencent.mm is installed, not whether the share worked. The "confirm" click is logged
        // in both branches.
        requireView().findViewById<RelativeLayout>(R.id.e_y)?.setOnClickListener(ViewClickListener {
            if (shareCommand.isNotEmpty()) {
                try {
                    ClipboardUtils.setPrimaryText(shareCommand)
                } catch (ignore: Exception){
                }
                GraphProvider.combinationGraph().provideShare().openThirdApp(activity, "weixin")
                mocResult(ToolUtils.isInstalledApp(ResourceUtils.getContext(),  "com.tencent.mm"))
            } else {
                mocResult(false)
            }
            mocClick("confirm")
        })

        // The "cancel" click is logged after dismiss. This still works because the event fields
        // stay on the instance.
        requireView().findViewById<ImageView>(R.id.egu)?.setOnClickListener(ViewClickListener {
            dismiss()
            mocClick("cancel")
        })

        // Giving aj1 a listener makes it clickable. Taps on it are then handled by aj1 and do not
        // pass to the views under it.
        requireView().findViewById<RelativeLayout>(R.id.aj1)?.setOnClickListener(ViewClickListener(NoOpClickAction))

        // The URL is opened only when it is non-empty, but the "rule" click is logged in every
        // case.
        requireView().findViewById<RelativeLayout>(R.id.am4)?.setOnClickListener(ViewClickListener {
            if (response?.url?.isNotEmpty().isTrue()) {
                GraphProvider.combinationGraph()
                        .provideIHSSchemaHelper()
                        .openScheme(activity, response?.url ?: "","")
            }
            mocClick("rule")
        })
    }

    /**
     * choice is one of "confirm", "cancel" or "rule", tagged with the page and module passed to
     * show.
     */
    fun mocClick(choice: String) {
        V3Utils.newEvent()
                .putEventPage(eventPage)
                .putModule(eventModule)
                .put("choice", choice)
                .submit("get_flame_share_remind_popup_click")
    }

    /**
     * The Boolean is logged as "success" or "fail".
     */
    fun mocResult(success: Boolean) {
        V3Utils.newEvent()
                .putEventPage(eventPage)
                .putModule(eventModule)
                .put("result", if (success) "success" else "fail")
                .submit("get_flame_share_result_toast")
    }

    /**
     * The transparent window background lets only the inflated layout draw. Inflating with a null
     * parent means the container's layout params are not applied to the layout's root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (dialog != null) {
            dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return inflater.inflate(R.layout.bqq, null)
    }
}
