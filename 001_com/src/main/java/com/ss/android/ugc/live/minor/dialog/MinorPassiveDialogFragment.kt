/*
 * Shows a dialog that the user cannot cancel, asking a user flagged as a minor, with verifyStatus
 * 0, to verify. showDialog decides whether to show it by checking two stored preferences, a show
 * count and the time of the last show, against the MINOR_PASSIVE_ALERT_TIMES setting.
 * onViewCreated updates those preferences, logs a show event and fills the text from
 * MINOR_PASSIVE_ALERT_INFO. Confirm opens the minor verify intent and cancel only dismisses, and
 * each logs a click event with its own event_type.
 */
package com.ss.android.ugc.live.minor.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.extension.utils.isTrue
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.setting.SettingKeys2

class MinorPassiveDialogFragment : BaseDialogFragment() {
    companion object {

        /**
         * How many times the dialog view has been created, starting at 0 and compared against
         * MINOR_PASSIVE_ALERT_TIMES.
         */
        @JvmField
        val MINOR_PASSIVE_DIALOG_SHOW_TIME =
                PreferenceItem<Int>("minor_passive_dialog_show_time", 0)
        /**
         * Time in epoch milliseconds of the last show, used to limit the dialog to once per day.
         */
        @JvmField
        val MINOR_PASSIVE_DIALOG_SHOW_DAY =
                PreferenceItem<Long>("minor_passive_dialog_show_day", 0L)

        @JvmStatic
        fun showDialog() {
            val iUser = GraphProvider.combinationGraph().provideIUserCenter().currentUser()
            val activity = GraphProvider.combinationGraph().activityMonitor().currentActivity()
            // All four checks must pass. With a limit of 3, two earlier shows and the last on a
            // previous day, the dialog shows; a show earlier today blocks it. If the current
            // activity is not an AppCompatActivity, nothing happens.
            if (iUser?.minorControlInfo?.verifyStatus == 0
                    && MINOR_PASSIVE_DIALOG_SHOW_TIME.value < SettingKeys2.MINOR_PASSIVE_ALERT_TIMES.value
                    && !TimeFormatUtils2.isToday(MINOR_PASSIVE_DIALOG_SHOW_DAY.value)
                    && iUser?.minorControlInfo?.isMinor.isTrue()) {
                (activity as? AppCompatActivity)?.let {
                    MinorPassiveDialogFragment().show(it.supportFragmentManager, "ChildrenMangerNoticeDialog")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        V3Utils.newEvent().submit("new_younger_popup_show")
        // The count and day are written when the view is created, not in showDialog, so a show
        // request that never reaches view creation is not counted.
        MINOR_PASSIVE_DIALOG_SHOW_TIME.value = MINOR_PASSIVE_DIALOG_SHOW_TIME.value + 1
        MINOR_PASSIVE_DIALOG_SHOW_DAY.value = System.currentTimeMillis()
        val minorDialogInfo = SettingKeys2.MINOR_PASSIVE_ALERT_INFO.value
        // A missing config or empty content hides the tips view instead of showing blank text.
        if (minorDialogInfo?.content.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.gnp)?.visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.gnp)?.visibility = View.VISIBLE
            val tips = view.findViewById<TextView>(R.id.gnp)
            tips.text = minorDialogInfo?.content
        }
        val confirmView = view.findViewById<TextView>(R.id.ej_)
        // Without config the buttons get empty labels rather than null text.
        confirmView.text = minorDialogInfo?.confirm ?: ""
        confirmView?.setOnClickListener(ViewClickListener { _ ->
            V3Utils.newEvent().put("event_type", "complain").submit("new_younger_popup_click")
            startActivity(GraphProvider.combinationGraph().provideIVerify().getMinorVerifyIntent(activity))
            dismiss()
        })

        val cancelView = view.findViewById<TextView>(R.id.egu)
        cancelView.text = minorDialogInfo?.cancel ?: ""
        cancelView?.setOnClickListener(ViewClickListener { _ ->
            V3Utils.newEvent().put("event_type", "know").submit("new_younger_popup_click")
            dismiss()
        })
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val dialog = dialog
        // The transparent window background leaves only the inflated layout visible; the
        // double-bang calls throw unless the fragment is attached as a dialog with a window.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.hkn, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
