/*
 * Shows a one-time-per-period guide dialog for the minor-control mode and decides whether that
 * dialog may appear at all. The companion's checkAllowDialogShow runs a chain of gates: config
 * flags, login state, a stored show count, a stored next-allowed date and the current top
 * activity. showDialog calls it and either shows the fragment on the top activity or emits 0 on
 * the service's guide-status stream. Once shown, the fragment bumps the show count, stores the
 * next allowed date, fills its texts from remote alert settings and marks the guide dialog as
 * showing. Dismissal clears that flag and emits 0 on the same stream.
 */
package com.ss.android.ugc.live.minor.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.detail.DetailActivity
import com.ss.android.ugc.live.live.ui.LiveDetailActivity
import com.ss.android.ugc.live.minor.MinorControlActivity
import com.ss.android.ugc.live.setting.SettingKeys2
import java.lang.ref.WeakReference

class MinorControlDialog : BaseDialogFragment() {
    /**
     * Set in onAttach and cleared in onDetach, so it only holds the host while attached; the
     * confirm handler refills it from the activity monitor when the reference is empty.
     */
    @JvmField
    var activity: WeakReference<FragmentActivity>? = null

    private val userCenter: IUserCenter =
        GraphProvider.combinationGraph().provideIUserCenter()
    private val login: ILogin = GraphProvider.combinationGraph().provideILogin()

    @JvmField
    val activityMonitor: ActivityMonitor = GraphProvider.depends().activityMonitor()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only the ACTION_DOWN of the back key logs the close event, so one press is logged once;
        // returning false leaves the dialog's normal back handling in place.
        dialog.setOnKeyListener { _, i, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
                onBackPressed()
            }
            false
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background lets only the inflated layout's own drawing show around
        // the content.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        return inflater.inflate(R.layout.hkl, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before the count update, so both stored values are refreshed every time the
        // view is created.
        updateShowDay()
        MINOR_CONTROL_DIALOG_SHOW_TIME.value =
                MINOR_CONTROL_DIALOG_SHOW_TIME.value + 1
        val alertInfo = SettingKeys2.MINOR_GUIDE_ALERT_INFO.value
        view.findViewById<TextView>(com.ss.android.ugc.live.R.id.title).let {
            // Each text comes from the remote alert info; a missing info object or an empty title
            // or content hides that view instead of showing blank space.
            if (alertInfo?.title.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = alertInfo?.title
            }
        }

        findViewById<TextView>(R.id.gnp).let {
            if (alertInfo?.content.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = alertInfo.getContent(getActivity(), false)
                // LinkMovementMethod makes clickable spans in the content respond to taps; the
                // highlight colour is what a tapped link flashes.
                it.movementMethod = LinkMovementMethod.getInstance()
                it.highlightColor = ResourceUtils.getColor(R.color.awy)
            }
        }
        findViewById<TextView>(R.id.ej_).let {
            it.text = alertInfo?.confirm ?: ""
            it.setOnClickListener(ViewClickListener { v ->
                V3Utils.newEvent().putActionType("open").submit("youngster_popup_click")
                // Falls back to the current top activity when the weak reference is empty. The
                // dialog stays open if neither source yields a FragmentActivity.
                if (activity?.get() == null) {
                    activity = WeakReference(activityMonitor.currentActivity() as? FragmentActivity)
                }
                activity?.get()?.let {
                    MinorControlActivity.start(it)
                    dismiss()
                }
            })
        }
        findViewById<TextView>(R.id.egu).let {
            it.text = alertInfo?.cancel ?: ""
            it.setOnClickListener(ViewClickListener { v ->
                V3Utils.newEvent().putActionType("close").submit("youngster_popup_click")
                dismiss()
            })
        }
        V3Utils.newEvent().put("status", if (userCenter.isLogin) "login" else "unlogin")
            .put("event_type", "show")
            .submit("youngster_popup_show")
        reportPopupShow()

        // Paired with onDismiss, which sets this status back to false.
        GraphProvider.combinationGraph().provideIMinorControlService().updateMinorGuideDialogStatus(true)
    }

    private fun reportPopupShow() {
        MonitorManager.monitorStatusRate("minor_control_popup_show", 0, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this@MinorControlDialog.activity = WeakReference(context as? FragmentActivity)
    }

    override fun onDetach() {
        super.onDetach()
        this@MinorControlDialog.activity = null
    }

    fun onBackPressed() {
        V3Utils.newEvent().putActionType("close").submit("youngster_popup_click")
    }

    /**
     * view!! means this may only be called between onCreateView and onDestroyView.
     */
    private fun <T : View> findViewById(id: Int): T {
        return view!!.findViewById(id)
    }

    /**
     * Stores local midnight of today plus the configured number of days in milliseconds. For
     * example, 2 days gives midnight today plus 172,800,000 ms.
     */
    private fun updateShowDay() {
        val minDay = SettingKeys2.MINOR_ALERT_GUIDE_DAYS.value * 24 * 60 * 60 * 1000
        val sDateToday = TimeFormatUtils2.getStringToDate(TimeFormatUtils2.getDateToString(System.currentTimeMillis(), "yyyyMMdd"), "yyyyMMdd")
        MINOR_CONTROL_DIALOG_SHOW_DAY.value = sDateToday + minDay
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        GraphProvider.combinationGraph().provideIMinorControlService().updateMinorGuideDialogStatus(false)
        // Emitting 0 here matches the not-allowed branch of showDialog, so listeners get the same
        // value whether the dialog was refused or closed.
        GraphProvider.combinationGraph().provideIMinorControlService()
            .minorGuideDialogStatus().onNext(0)
    }

    companion object {
        @JvmField
        val MINOR_CONTROL_DIALOG_SHOW_DAY = PreferenceItem("minor_control_dialog_show_day", 0L)
        @JvmField
        val MINOR_CONTROL_DIALOG_SHOW_TIME = PreferenceItem("minor_control_dialog_show_time", 0)

        @JvmStatic
        fun showDialog() {
            // Both the check and the show read the activity monitor's current activity. The check
            // only passes when that activity is an AppCompatActivity, so the cast normally
            // succeeds.
            if (checkAllowDialogShow()) {
                (GraphProvider.depends().activityMonitor().currentActivity() as? AppCompatActivity)
                    ?.let {
                        MinorControlDialog().show(it.supportFragmentManager, "ChildrenMangerNoticeDialog")
                    }
            } else {
                GraphProvider.combinationGraph().provideIMinorControlService()
                    .minorGuideDialogStatus().onNext(0)
            }
        }

        @JvmStatic
        fun checkAllowDialogShow(): Boolean {
            // Gates are checked in order and the first failing one returns false. Only passing
            // them all returns true.
            if (AppConfig2.IS_I18N) return false
            if (!GraphProvider.combinationGraph().provideIMinorControlService().enableMinorGuide()) {
                return false
            }
            if (SettingKeys2.MINOR_CONTROL_DISABLE.value == 1) {
                return false
            }
            if (GraphProvider.combinationGraph().provideIMinorControlService().currentStatusOpen()) {
                return false
            }
            if (GraphProvider.combinationGraph().hostApp().isNewUser &&
                SettingKeys2.MINOR_CONTROL_GUIDE_AVOID_NEW_INSTALL.value != 0) return false

            val userCenter = GraphProvider.combinationGraph().provideIUserCenter()
            if (SettingKeys2.MINOR_UNLOGIN_CONTROL.value.minorUnloginControl == 0 &&
                !userCenter.isLogin) {
                return false
            }
            // The count is compared before onViewCreated increments it, so a limit of 2 allows
            // shows at counts 0, 1 and 2, three in total.
            if (MINOR_CONTROL_DIALOG_SHOW_TIME.value > SettingKeys2.MINOR_CONTROL_GUIDE_TIMES.value) {
                return false
            }
            val minor_day = SettingKeys2.MINOR_ALERT_GUIDE_DAYS.value
            // Subtracting the configured days recovers the midnight on which the dialog was last
            // shown, so a second show on that same day is refused.
            val showDay = MINOR_CONTROL_DIALOG_SHOW_DAY.value - minor_day * 24 * 3600 * 1000
            if (TimeFormatUtils2.isToday(showDay)) {
                return false
            }
            // This refuses any time before the stored next-allowed midnight. With 3 days and a
            // show on day D, days D+1 and D+2 fail here and D+3 passes.
            if (System.currentTimeMillis() - MINOR_CONTROL_DIALOG_SHOW_DAY.value < 0) {
                return false
            }
            val topActivity = GraphProvider.depends().activityMonitor().currentActivity()
            if (topActivity == null) {
                return false
            }
            // 过滤视频页 和 直播页
            if (topActivity is DetailActivity || topActivity is LiveDetailActivity) {
                return false
            }

            if (topActivity !is AppCompatActivity) {
                return false
            }

            // The guide yields to a command-share dialog or any popup-center popup that is already
            // on screen.
            if (GraphProvider.combinationGraph().provideICommandShareHelper().isCommandDialogShow ||
                    GraphProvider.combinationGraph().provideIPopupCenter().isShowing) {
                return false
            }

            return true
        }
    }
}
