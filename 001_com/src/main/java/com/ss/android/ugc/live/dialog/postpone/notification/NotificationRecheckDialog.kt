/*
 * Decides whether to show a prompt asking the user to turn notifications on, and shows it as a
 * custom AlertDialog. showDialog first resolves an activity, then getShowReason runs four checks
 * in a fixed order; any nonzero result is logged and ends the call. Each shown dialog records a
 * recheck in the live_notify_recheck preferences, and that stored count and time set the waiting
 * interval on later calls. Button taps log click events, and the confirm tap also opens the system
 * notification settings.
 */
package com.ss.android.ugc.live.dialog.postpone.notification

import android.app.Activity
import android.widget.TextView
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.bytedance.ies.utility.SharedPrefHelper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.dialog.DialogCondition
import com.ss.android.ugc.core.permission.NotificationPermissionUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.setting2.PreferenceKeys
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.boom.R
import org.json.JSONObject
import java.util.Calendar
import kotlin.math.pow

class NotificationRecheckDialog : DialogCondition {

    /**
     * Holds the most recently created dialog; showDialog dismisses a still-showing one before
     * replacing it, and the button handlers dismiss whatever this holds at tap time.
     */
    var dialog: AlertDialog? = null

    companion object {
        private const val SP_NAME = "live_notify_recheck"
        private const val KEY_RECHECK_TIME = "key_notify_recheck_time"
        private const val KEY_RECHECK_COUNT = "key_notify_recheck_count"
    }

    override fun match(type: Int): Boolean {
        // Only condition type 1 selects this dialog.
        return type == 1
    }

    // 0 means the dialog may be shown; any other value is the reason it is skipped.
    private fun getShowReason(): Int {
        // Checks run in this order and the first true one wins, so with permission already on the
        // result is 1 even if the dialog would also be blocked.
        return when {
            NotificationPermissionUtils.isNotificationPermissionEnabled(GraphProvider.depends().context()) ->
                1
            isWithinActivePeriod() -> 2
            isRecheckDue() -> 3
            isDialogBlocked() -> 4
            else -> 0
        }
    }

    private fun isWithinActivePeriod(): Boolean {
        val config = SettingKeys2.PUSH_RECHECK_DIALOG_CONFIG.value
        // Falls back to 14 days when no config is set. Example: app active time 10 days ago with
        // period 14 gives 10 < 14, so reason 2 applies.
        val period = config?.period ?: 14
        val activeTime = PreferenceKeys.APP_ACTIVE_TIME.value
        val days = daysBetween(activeTime, System.currentTimeMillis())
        return days < period
    }

    private fun isRecheckDue(): Boolean {
        val sp = SharedPrefHelper.from(GraphProvider.depends().context(), SP_NAME)
        val lastTime = sp.getLong(KEY_RECHECK_TIME, 0L)
        val count = sp.getInt(KEY_RECHECK_COUNT, 0)

        // No recorded recheck yet means there is nothing to wait for.
        if (count == 0 || lastTime == 0L) {
            return false
        }

        val days = daysBetween(lastTime, System.currentTimeMillis())
        // True while fewer days have passed than the interval for the next recheck. Example: count
        // 1 gives getRecheckInterval(2) = 3, so the dialog is held back on days 0 to 2 after the
        // last show.
        return days < getRecheckInterval(count + 1)
    }

    // Days to wait before the next recheck, growing with the recheck count and restarting every 10.
    private fun getRecheckInterval(day: Int): Int {
        // x runs 0 to 9 for positive input; x = 2 gives 3 * 2^1.2 ≈ 6.89, truncated to 6, and day
        // 11 gives x = 0, an interval of 0.
        val x = (day - 1) % 10
        return (3 * x.toDouble().pow(1.2)).toInt()
    }

    private fun recordRecheck() {
        val sp = SharedPrefHelper.from(GraphProvider.depends().context(), SP_NAME)
        // Count and time are written in one chain, so isRecheckDue reads a matching pair.
        sp.put(KEY_RECHECK_COUNT, sp.getInt(KEY_RECHECK_COUNT, 0) + 1)
            .putEnd(KEY_RECHECK_TIME, System.currentTimeMillis())
    }

    private fun isDialogBlocked(): Boolean {
        // Each check reports another UI surface being active; any one of them blocks the prompt.
        if (GraphProvider.combinationGraph().provideISplashInteractManager().currentSplashStatus() == 1) {
            return true
        }

        val commandShareHelper = GraphProvider.combinationGraph().provideICommandShareHelper()
        if (commandShareHelper.isCommandDialogShow) {
            return true
        }

        if (GraphProvider.combinationGraph().provideIPopupCenter().isShowing) {
            return true
        }

        if (GraphProvider.combinationGraph().provideIMinorControlService().isMinorGuideDialogShowing) {
            return true
        }
        return false
    }

    private fun reportDialogShown(reason: Int) {
        // Called only for skipped shows, with reasons 1 to 5.
        V3Utils.newEvent()
            .put("reason", reason)
            .submit("rd_notification_dialog_show")
    }

    /**
     * When params is non-null it must hold from_label, since JSONObject.getString throws if the
     * key is absent; a null params gives a null page.
     */
    fun onCancelClick(params: JSONObject?) {
        V3Utils.newEvent()
            .putEventPage(params?.getString("from_label"))
            .putModule("exit")
            .putActionType("cancel")
            .submit("push_promote_popup_click")
    }

    fun onConfirmClick(params: JSONObject?) {
        V3Utils.newEvent()
            .putEventPage(params?.getString("from_label"))
            .putModule("exit")
            .putActionType("confirm")
            .submit("push_promote_popup_click")
    }

    private fun reportPopupShow(param: JSONObject?) {
        V3Utils.newEvent()
            .putEventPage(param?.getString("from_label"))
            .putModule("exit")
            .submit("push_promote_popup_show")
    }

    private fun daysBetween(t1: Long, t2: Long): Int {
        // A start after the end returns -1, which makes both callers' less-than checks true
        // against a non-negative limit.
        if (t1 > t2) {
            return -1
        }
        val cal = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal.timeInMillis = t2
        cal2.timeInMillis = t1
        val addYear = cal.get(Calendar.YEAR) - cal2.get(Calendar.YEAR)
        // Counts calendar-day boundaries, not 24-hour spans: 23:00 to 01:00 the next day gives 1,
        // and each whole year adds 365.
        return addYear * 365 + cal.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR)
    }

    override fun showDialog(activity: Activity?, params: JSONObject?) {
        // Without a passed activity the monitor's current activity is used; if neither exists the
        // skip is logged as reason 5.
        val targetActivity = activity ?: GraphProvider.combinationGraph()
            .activityMonitor().currentActivity()

        if (targetActivity == null) {
            reportDialogShown(5)
            return
        }

        val reason = getShowReason()
        if (reason != 0) {
            reportDialogShown(reason)
            return
        }

        val config = SettingKeys2.PUSH_RECHECK_DIALOG_CONFIG.value
        val inflater = NotificationLayoutInflater.createLayoutInflater(targetActivity)
        val view = inflater.inflate(R.layout.bqv, null)

        // Only one instance is kept: a previous dialog still on screen is dismissed before the
        // field is overwritten.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        dialog = AlertDialog.Builder(targetActivity).create()
        val finalDialog = dialog
        if (finalDialog == null) {
            reportDialogShown(5)
            return
        }
        // The custom view and the 280 x 268 dp size are applied to the window after show().
        finalDialog.show()
        finalDialog.window?.setContentView(view)
        val layoutParams = finalDialog.window?.attributes
        layoutParams?.width = ResourceUtils.dp2Px(280f)
        layoutParams?.height = ResourceUtils.dp2Px(268f)
        finalDialog.window?.attributes = layoutParams

        // A null image URL, and null or empty texts, leave the layout's own content in place.
        config?.imageUrl?.let {
            FrescoImages.bindImage(view.findViewById<HSImageView>(R.id.aj6), it)
        }
        config?.title?.let {
            if (it.isNotEmpty()) {
                view.findViewById<TextView>(R.id.aj7).text = it
            }
        }
        config?.content?.let {
            if (it.isNotEmpty()) {
                view.findViewById<TextView>(R.id.aj5).text = it
            }
        }
        config?.cancel?.let {
            if (it.isNotEmpty()) {
                view.findViewById<TextView>(R.id.aj2).text = it
            }
        }
        config?.confirm?.let {
            if (it.isNotEmpty()) {
                view.findViewById<TextView>(R.id.aj3).text = it
            }
        }

        view.findViewById<TextView>(R.id.aj2).onClick {
            // ClickGuard filters repeated taps on the same view id, so a fast double tap logs one
            // event.
            if (!ClickGuard.isDoubleClick(it.id)) {
                onCancelClick(params)
                dialog?.dismiss()
            }
        }

        view.findViewById<TextView>(R.id.aj3).onClick {
            if (!ClickGuard.isDoubleClick(it.id)) {
                onConfirmClick(params)
                // Opens settings with the context from the graph rather than the dialog's
                // activity.
                NotificationPermissionUtils.openSystemNotificationSettings(GraphProvider.depends().context())
                dialog?.dismiss()
            }
        }

        // Recording after the dialog is up raises the count, lengthening the wait isRecheckDue
        // checks on the next call.
        recordRecheck()
        reportPopupShow(params)
    }
}
